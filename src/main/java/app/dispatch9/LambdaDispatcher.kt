/*
 * Acts as a single function object whose body is chosen by a case index fixed at construction, so
 * one class stands in for many small lambdas. Cases 0 to 5 take a builder, read its configuration
 * from `b` and install a handler object under a key through `a`. The remaining cases are
 * independent one-step conversions: reporting or logging failed results, parsing key=value text,
 * hex-formatting bytes, filtering words, unwrapping causes, reading an offline building list from
 * stored JSON, and reading bounds. No state is kept between calls.
 */
package app.dispatch9

import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOffline
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.SortingActivity

import buildings.Bounds
import app.buildings.BuildingsTabsTask
import buildings.ErrorFilter
import app.buildings.ErrorLogger
import app.buildings.Storage
import app.buildings.TextMatcher
import buildings.ValueHolder
import app.dispatch9.b0_2
import app.dispatch9.b1_2
import app.dispatch9.c0_2
import app.dispatch9.d0_2
import app.dispatch9.f1_2
import app.dispatch9.i1_2
import app.dispatch9.k1_2
import app.dispatch9.l_2
import app.dispatch9.p0_2
import app.dispatch9.y_2
import app.archive.ToastHelper
import java.net.URLDecoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * Each branch casts its input to the type it expects, so passing the wrong type throws
 * ClassCastException; any index above 28 falls to the else branch and reads Bounds.start.
 */
class LambdaDispatcher(
    @JvmField val caseIndex: Int
) : (Any?) -> Any? {
    override operator fun invoke(e: Any?): Any? = when (caseIndex) {
        0 -> {
            val builder = e as `is`.b_2<*>
            val config = builder.b as y_2
            // Charsets that have a quality weight in config.b, as pairs ordered by the d0_2(1)
            // comparator.
            val withQuality = config.b.toList().sortedWith(d0_2(1))
            val responseCharsetFallback = config.c
            val charsets = config.a
            // Collect charsets from config.a that carry no weight, so they are listed without a q
            // parameter.
            val unweighted = ArrayList<Charset>()
            for (charset in charsets) {
                if (!config.b.containsKey(charset)) {
                    unweighted.add(charset)
                }
            }
            val withoutQuality = unweighted.sortedWith(d0_2(0))
            val sb = StringBuilder()
            for (charset in withoutQuality) {
                // Commas go only between entries, so the header never starts with one.
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(charset.name())
            }
            for ((charset, quality) in withQuality) {
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                // A weight outside 0..1 throws IllegalStateException; otherwise it is rounded to
                // two decimals, e.g. 0.756 gives 75.6, rounded to 76, shown as q=0.76.
                check(quality.toDouble() in 0.0..1.0)
                sb.append("${charset.name()};q=${(100 * quality).roundToInt() / 100.0}")
            }
            // With no charsets at all, the header falls back to the response fallback charset
            // alone.
            if (sb.isEmpty()) {
                sb.append(responseCharsetFallback.name())
            }
            val acceptCharset = sb.toString()
            // The request uses the first unweighted charset, else the first weighted one, else
            // UTF-8; e.g. a=[UTF-8, ISO-8859-1] and b={ISO-8859-1: 0.5} give header
            // "UTF-8,ISO-8859-1;q=0.5" and request charset UTF-8.
            val requestCharset = withoutQuality.firstOrNull() ?: (withQuality.firstOrNull()?.first ?: Charsets.UTF_8)
            builder.a(f1_2.g, b0_2(acceptCharset, requestCharset, null))
            val responseHandler = c0_2(responseCharsetFallback, null)
            builder.a(`is`.g_2.g, responseHandler)
            Unit
        }
        1 -> {
            val builder = e as `is`.b_2<*>
            builder.a(`is`.g_2.e, bs.b_2(builder, null, 6))
            Unit
        }
        2 -> {
            val builder = e as `is`.b_2<*>
            builder.a(f1_2.i, bs.b_2(builder, null, 7))
            Unit
        }
        3 -> {
            val builder = e as `is`.b_2<*>
            val config = builder.b as RetrySettings
            val shouldRetry = config.retryCondition
            val shouldRetryOnException = config.exceptionCondition
            val delayMillis = config.delay
            val modifyRequest = config.requestModifier
            val maxRetries = config.maxRetries
            val delay = config.delayStep
            // The retry handler receives every setting plus the builder itself.
            builder.a(`is`.g_2.e, p0_2(shouldRetry, shouldRetryOnException, maxRetries, delayMillis, delay, builder, modifyRequest, null))
            Unit
        }
        4 -> {
            val builder = e as `is`.b_2<*>
            val config = builder.b as b1_2
            val first = config.a
            val second = config.b
            val third = config.c
            builder.a(`is`.g_2.e, l_2(first, second, third, null))
            Unit
        }
        5 -> {
            val builder = e as `is`.b_2<*>
            val agent = (builder.b as i1_2).a
            val handler = k1_2(agent, null)
            builder.a(`is`.g_2.d, handler)
            Unit
        }
        6 -> {
            // Successful results are ignored; a failure is reported unless the filter marks it
            // ignorable.
            val exception = (e as Result<*>).exceptionOrNull()
            if (exception != null) {
                if (!ErrorFilter.isIgnorable(exception)) {
                    AppSingleton.reporter.report(exception)
                }
            }
            Unit
        }
        7 -> {
            val jsonObject = e as JSONObject
            jsonObject.toString()
        }
        8 -> {
            val str = e as String
            val separatorIndex = str.indexOf('=')
            // An index of -1 means no '=', and 0 means an empty key; both yield null.
            if (separatorIndex <= 0) {
                // No complete key-value pair found.
                null
            } else {
                val key = str.substring(0, separatorIndex)
                // Only the first '=' splits, so "a=b=c" gives ("a", "b=c").
                val rawValue = str.substring(separatorIndex + 1)
                val value = runCatching {
                    // A malformed escape such as "%zz" makes decode throw, and the raw value is
                    // kept; "b%20c" decodes to "b c".
                    URLDecoder.decode(rawValue, StandardCharsets.UTF_8.name())
                }.getOrDefault(rawValue)
                Pair(key, value)
            }
        }
        9 -> {
            val holder = e as ValueHolder
            holder.value
        }
        10 -> {
            val byteValue = e as Byte
            "%02x".format(byteValue.toInt() and 0xff)
        }
        11 -> {
            val exception = (e as Result<*>).exceptionOrNull()
            if (exception != null) {
                ErrorLogger.logFailureOnce("clear_follow_topics", "delete_account", exception, null)
            }
            Unit
        }
        12 -> {
            val activity = e as SortingActivity
            (activity as? BuildingsTabsActivity)?.apply {
                // remove returns true only when the key was pending, so it consumes the request
                // and schedules at most one refresh per request, and none while closing.
                if (!isClosing() && BuildingsTabsActivity.refreshRequests.remove(requestKey)) {
                    runOnUiThread(BuildingsTabsTask(this, 4))
                }
            }
            Unit
        }
        13 -> {
            val activity = e as SortingActivity
            (activity as? BuildingsTabsActivity)?.apply {
                dismissPending()
                ToastHelper.show(this, getString(R.string.error))
            }
            Unit
        }
        // No-op case that only returns Unit.
        14 -> Unit
        15 -> {
            val byteValue = e as Byte
            "%02x".format(byteValue.toInt() and 0xff)
        }
        16 -> {
            (e as MatchResult).value
        }
        17 -> {
            val s = e as String
            // An empty string counts as all digits and is rejected; strings under three characters
            // pass only if allowed or if they match the short-word pattern.
            if (s in TextMatcher.blockedWords) false
            else if (s.all { it.isDigit() }) false
            else if (TextMatcher.excludedMatcher.matches(s)) false
            else if (s.length < 3 && s !in TextMatcher.allowedShortWords && !TextMatcher.shortWordPattern.containsMatchIn(s)) false
            else true
        }
        18 -> {
            val throwable = e as Throwable
            // Returns null when the throwable has no cause, as do cases 20 and 25 to 27.
            throwable.cause
        }
        19 -> {
            val exception = (e as Result<*>).exceptionOrNull()
            if (exception != null) {
                ErrorLogger.logFailureOnce("ensure_profile", "building_upload", exception, null)
            }
            Unit
        }
        20 -> {
            val throwable = e as Throwable
            throwable.cause
        }
        21 -> {
            val storage = e as Storage
            val data = storage.json
            val buildings = ArrayList<BuildingOffline>()
            try {
                // A missing "buildings" array returns an empty list straight from invoke.
                val buildingsArray = data.optJSONArray("buildings") ?: return emptyList<BuildingOffline>()
                for (i in 0 until buildingsArray.length()) {
                    val buildingJson = buildingsArray.getJSONObject(i)
                    // The array position becomes the building's number, and absent fields default
                    // to "Unknown", 0 or "".
                    val building = BuildingOffline(
                        i,
                        "offline",
                        buildingJson.optString("name", "Unknown"),
                        buildingJson.optInt("topY", 0),
                        buildingJson.optInt("bottomY", 0),
                        buildingJson.optInt("chunksOnX", 0),
                        buildingJson.optInt("chunksOnY", 0),
                        buildingJson.optInt("worldTop", 0),
                        buildingJson.optString("id", "")
                    )
                    buildings.add(building)
                }
            } catch (exception: Exception) {
                // A non-object entry throws here; after the toast, the buildings parsed before it
                // are still returned.
                ToastHelper.toast(exception)
            }
            buildings.toList()
        }
        22 -> Unit
        23 -> {
            val byteValue = e as Byte
            "%02x".format(byteValue.toInt() and 0xff)
        }
        24 -> {
            val byteValue = e as Byte
            "%02x".format(byteValue)
        }
        25 -> (e as Throwable).cause
        26 -> (e as Throwable).cause
        27 -> (e as Throwable).cause
        28 -> (e as Bounds).end
        else -> (e as Bounds).start
    }
}
