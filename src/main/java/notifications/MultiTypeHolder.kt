/*
 * A multi-role adapter: the constructor sets an integer type and a payload, and each interface
 * method casts the payload to the object its role needs and forwards to it or reads from it. The
 * roles include a request-header multimap builder, a MutableStateFlow holding store state, a
 * notification Bundle read with a gcm.n./gcm.notification. key fallback, a list that values are
 * spread into, image memory-cache lookup and key building, analytics and crash-breadcrumb logging,
 * and drawer and menu callbacks. The type is only read by the Byte constructor and get(). A method
 * called on an instance built for another role fails with ClassCastException at its cast.
 */
package notifications

import app.core.k1_2
import android.content.ClipDescription
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.drawerlayout.widget.DrawerLayout

import app.buildings.AnalyticsBundles
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents
import worlds.EventLogger
import com.talderex.isometricviewer.WorldsListActivity
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import app.dispatch6.y1_2

import com.google.common.collect.ImmutableListMultimap
import app.core4.MessageHeaders
import kotlinx.coroutines.flow.MutableStateFlow

import notifications.z_2

import java.io.File
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException

import javax.inject.Provider

import app.store.d1_2
import app.store.e1_2
import app.store.s0_2
import app.store.t0_2

import app.model.m1_2
import app.model.p0_2
import app.model.p1_2
import app.model.q0_2
import app.model.s1_2
import app.model.u3_2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements many unrelated callbacks at once. Which of them are usable depends on the payload the
 * chosen constructor stored.
 */
class MultiTypeHolder : MenuPresenter.Callback, lb.w_2, EventLogger, q0_2, qm.a_2, rf.b_2,
    SuccessContinuation<Any?, Any?>, t3.p_2, MediaViewListener, vb.g_2, vo.b_2, sending.Sender {

    // Selects which role this instance plays; set by the constructors.
    @JvmField
    var type: Int = 0

    /**
     * Role-specific object. Constructors set it, a() replaces it, and most methods cast it to the
     * one type they expect.
     */
    @JvmField
    var payload: Any? = null

    /** Type 18, the crash reporter's breadcrumb source: the handler registered last. */
    @JvmField
    var handler: firebase.LifecycleRegistry? = null

    /**
     * Each call overwrites the previous registry.
     */
    override fun register(registry: firebase.LifecycleRegistry) {
        handler = registry
    }

    /**
     * The Byte marker only separates this overload from the (Any?, Int) one. Types 3, 7, 11 and 20
     * get their own payloads. Every other type gets an object chosen by whether the SDK level is
     * at least 28.
     */
    constructor(marker: Byte, type: Int) {
        this.type = type
        when (type) {
            3 -> payload = ImmutableListMultimap.builder<String, String>()
            // Starts at e1_2.b, which getValue replaces unconditionally on the first update.
            7 -> payload = MutableStateFlow<Any?>(e1_2.b)
            11 -> payload = us.b_2()
            20 -> payload = wi.e_2.v(Looper.getMainLooper())
            else -> payload = if (Build.VERSION.SDK_INT >= 28) k2.o_2() else yb.c_2(13)
        }
    }

    /**
     * Stores the value unchanged; fromString uses this with type 13.
     */
    constructor(value: Any?, type: Int) {
        this.type = type
        this.payload = value
    }

    /**
     * The map is passed through q8.t_2.t before it is stored.
     */
    constructor(map: HashMap<*, *>) {
        payload = q8.t_2.t(map)
        type = 29
    }

    /**
     * The manager argument is not kept; only the runtime is stored, and isLoggable reads it.
     */
    constructor(manager: s1_2, runtime: oj.d1_2) {
        payload = runtime
        type = 14
    }

    /**
     * The capacity only sizes the backing array. addItem and spreadInto append to this list.
     */
    constructor(capacity: Int) {
        payload = ArrayList<Any?>(capacity)
        type = 4
    }

    /**
     * Leaves payload null, so only methods that do not read it, or a(), suit such an instance.
     */
    constructor(marker: Char, type: Int) {
        this.type = type
    }

    /**
     * requestService is not stored. findCachedResult and computeCacheKey read the payload's e and
     * f fields.
     */
    constructor(dataImpl: f9.h_2, requestService: com.velvovik.adapters.exchange.rendering.sdk.b_2) {
        payload = dataImpl
        type = 10
    }

    /**
     * Copies the mappings, so keys the caller adds or removes afterwards do not affect lookups
     * here.
     */
    constructor(bundle: Bundle) {
        payload = Bundle(bundle)
        type = 6
    }

    /**
     * Delegating to type 3 creates the header builder before addHeader runs. Headers are added in
     * the order User-Agent, CSeq, Session, and Session is skipped when null. For example, cSeq 5
     * is stored as "5".
     */
    constructor(userAgent: String, session: String?, cSeq: Int) : this(0.toByte(), 3) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", cSeq.toString())
        if (session != null) {
            addHeader("Session", session)
        }
    }

    /** AndroidX's content info holder: platform-backed from API 25 (N_MR1), its own fields on earlier levels. */
    constructor(contentUri: Uri, description: ClipDescription?, linkUri: Uri?) {
        type = 24
        // A null description throws NullPointerException at the !! before the payload is assigned.
        payload = androidx.core.view.inputmethod.InputContentInfoCompat(contentUri, description!!, linkUri)
    }

    companion object {

        @JvmStatic
        fun stripGcmPrefix(key: String) {
            // The shortened key is computed but not used.
            if (key.startsWith("gcm.n.")) {
                // 6 is the length of "gcm.n.".
                key.substring(6)
            }
        }

        @JvmStatic
        fun fromString(value: String?): MultiTypeHolder {
            // Only a non-empty string of length 1 is mapped, through its single character. null,
            // "" and "ab" all give m1_2.UNINITIALIZED.
            val setting = if (!TextUtils.isEmpty(value) && value!!.length <= 1) p1_2.e(value[0]) else m1_2.UNINITIALIZED
            return MultiTypeHolder(setting, 13)
        }

        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            // Only the exact string "1" counts, under either key form. A value such as "true"
            // gives false.
            return "1" == bundle.getString("gcm.n.e")
                    || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Wraps the cached bitmap with the request context's resources. Extras that are missing or
         * of the wrong type give a null disk-cache key and isSampled false. The last flag is true
         * only when a chain is given and its b is set.
         */
        @JvmStatic
        fun createSuccessResult(chain: g3.d0_2?, request: p9.h_2, cacheKey: n9.a_2, cached: n9.b_2): p9.o_2 {
            val bitmap = cached.a
            val resources = request.a.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val extras = cached.b
            val diskCacheKey = extras.get("coil#disk_cache_key") as? String
            val isSampled = (extras.get("coil#is_sampled") as? Boolean) ?: false
            val isPlaceholderCached = chain != null && chain.b
            return p9.o_2(drawable, request, 1, cacheKey, diskCacheKey, isSampled, isPlaceholderCached)
        }

        /**
         * Produces {"name":name,"parameters":{...}}; for example, bundle {a=1} with name "x" gives
         * {"name":"x","parameters":{"a":1}}. JSONObject.put removes a key whose value is null, so
         * null-valued entries are left out.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, string: String): String {
            val jsonObject = JSONObject()
            val params = JSONObject()
            val keys: Iterator<*> = bundle.keySet().iterator()
            while (keys.hasNext()) {
                val key = keys.next() as String
                params.put(key, bundle.get(key))
            }
            jsonObject.put("name", string)
            jsonObject.put("parameters", params)
            return jsonObject.toString()
        }
    }

    // Moves to the given state unless the current one is final or already newer.
    fun getValue(data: d1_2) {
        val state = payload as MutableStateFlow<Any?>
        var expected: Any?
        var next: d1_2
        // Compare-and-set loop: it reads the state, picks the next value, and retries if another
        // writer changed the state in between.
        do {
            val current = state.value
            expected = current
            next = current as d1_2
            // A t0_2 state or the initial e1_2.b is always replaced by data.
            if (next !is t0_2 && next != e1_2.b) {
                if (next !is m4.d_2) {
                    if (next is m4.i0_2) {
                        // continue jumps to the while test with next still equal to current. That
                        // compareAndSet(current, current) succeeds, so the state is left
                        // unchanged.
                        continue
                    }
                    if (next is s0_2) {
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                // A newer version is required. With a current a of 3, data with a = 3 keeps the
                // current state, while a = 4 replaces it.
                if (data.a <= next.a) {
                    continue
                }
            }
            next = data
        } while (!state.compareAndSet(expected, next))
    }

    /**
     * Forwards to the window callback when present and reports true either way.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val callback: Window.Callback? = (payload as z_2).n.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    fun isLoggable(): Boolean {
        val tag: p0_2 = (payload as oj.d1_2).h
        oj.d1_2.j(tag)

        // Passes level 3 as a raw int, with the tag string from P().
        return Log.isLoggable(tag.P(), 3)
    }

    override fun a(value: rm.q_2) {
        // Installs the breadcrumb source that k() reads; before this call the payload is whatever
        // the constructor stored.
        payload = value
    }

    /**
     * Forwards every argument unchanged.
     */
    override fun b(packageName: String?, responseCode: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?) {
        (payload as u3_2).B(packageName, responseCode, error, response, headers)
    }

    fun addItem(options: Any?) {
        (payload as ArrayList<Any?>).add(options)
    }

    override fun reportError(exception: Exception) {
        // This and recordException both route to the same logException.
        AppSingleton.analytics.logException(exception)
    }

    override fun recordException(error: Throwable) {
        AppSingleton.analytics.logException(error)
    }

    override fun showMessage(level: String, message: String) {
        // Level and message are passed as key and value.
        app.archive.ToastHelper.setCustomKey(level, message)
    }

    /**
     * Both parts are trimmed and the name goes through MessageHeaders.normalize. The builder keeps
     * duplicate names in insertion order, so two Accept lines stay two entries.
     */
    fun addHeader(name: String, value: String) {
        val headers = payload as ImmutableListMultimap.Builder<String, String>
        val headerName = MessageHeaders.normalize(name.trim())
        val headerValue = value.trim()
        headers.put(headerName, headerValue)
    }

    /**
     * Hands the closing menu to z_2.t; allMenusAreClosing is ignored.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (payload as z_2).t(menu)
    }

    /**
     * requestKey is ignored and a fixed key is passed instead.
     */
    override fun logEvent(result: Bundle, requestKey: String) {
        (payload as WorldsListActivity).handleExportResult(result, "world_export_handoff")
    }

    /**
     * Dispatches on type. 19 builds a new object on each call, 26 returns the payload itself, 27
     * reads the package name from the provided Context, and any other type builds wo.a_2 from the
     * ij.b_2 payload's context.
     */
    override fun get(): Any? {
        when (type) {
            19 -> {
                val context = (payload as rf.c_2).c as Context
                val first = pn.c_2()
                val second = rb.b_2()
                return `is`.c_2(false, context, first, second)
            }
            26 -> return payload
            27 -> {
                var packageName: String? = ((payload as Provider<*>).get() as Context).packageName
                // A null package name is turned into an exception, so callers never receive null
                // from type 27.
                if (packageName == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                return packageName
            }
            else -> {
                val context = (payload as ij.b_2).d as Context
                return wo.a_2(context)
            }
        }
    }

    /**
     * One cue list that applies from time 0 onwards. Negative times see no cues; zero or later
     * times get the whole payload list.
     */
    override fun getCues(timeUs: Long): List<*> {
        if (timeUs >= 0L) {
            return payload as List<*>
        }
        return Collections.EMPTY_LIST
    }

    override fun getEventTime(index: Int): Long {
        // Only index 0 exists, because getEventTimeCount reports a single event at time 0.
        checks.Checks.checkArgument(index == 0)
        return 0L
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // A negative time gives 0 because the only event, at 0, is still ahead. Otherwise -1 means
        // no later event, so -5 gives 0 and 0 gives -1.
        return if (timeUs < 0L) 0 else -1
    }

    override fun h(drawerView: View): Boolean {
        val drawerLayout = payload as DrawerLayout

        // Returns true only when it acted on the view, which requires the drawer to be open and not
        // locked open (lock mode 2).
        return if (drawerLayout.isDrawerOpen(drawerView) && drawerLayout.getDrawerLockMode(drawerView) != 2) {
            drawerLayout.closeDrawer(drawerView, true)
            true
        } else {
            false
        }
    }

    override fun logEvent(eventName: String) {
        // Builds the bundle from the activity and the event name, then logs it under that same
        // name.
        val activity = payload as WorldsListActivityWithEvents
        val eventsBundle = AnalyticsBundles.buildWorldFlowBundle(activity, eventName)
        AppSingleton.analytics.logEvent(eventsBundle, eventName)
    }

    override fun k(bundle: Bundle, name: String) {
        // The payload is null-checked, and nothing is logged while no breadcrumb source is set.
        val breadcrumbs = payload as rm.q_2?
        if (breadcrumbs != null) {
            try {
                // The breadcrumb text is "$A$:" followed by the JSON; the crash reporter's core stamps
                // it in milliseconds relative to its start.
                val breadcrumb = "\$A\$:" + bundleToJson(bundle, name)
                (breadcrumbs.a as com.google.firebase.crashlytics.internal.common.CrashlyticsCore).log(breadcrumb)
            } catch (e: JSONException) {
                // The breadcrumb is dropped when its parameters cannot be serialized.
            }
        }
    }

    /**
     * Each element must be a String. A line is split at its first colon plus one optional space,
     * so "Content-Length: 12" gives ("Content-Length", "12") and "a:b:c" gives ("a", "b:c"). Lines
     * without a colon are skipped.
     */
    fun parseHeaders(strings: List<*>) {
        for (i in 0 until strings.size) {
            val line = strings[i] as String
            val parts = line.split(Regex(":\\s?"), 2)
            if (parts.size == 2) {
                addHeader(parts[0], parts[1])
            }
        }
    }

    fun spreadInto(rawValue: Any?) {
        // The cast runs before the null check, so the payload must be a list even when rawValue is
        // null.
        val array = payload as ArrayList<Any?>
        if (rawValue == null) return

        // Collection is tested before Iterable so collections take the bulk addAll path. An
        // Iterator is drained and left exhausted. Maps, strings and other values reach the
        // throwing branch.
        when (rawValue) {
            is Array<*> -> {
                if (rawValue.isNotEmpty()) {
                    array.ensureCapacity(array.size + rawValue.size)
                    Collections.addAll(array, *rawValue)
                }
            }
            is Collection<*> -> {
                array.addAll(rawValue)
            }
            is Iterable<*> -> {
                for (item in rawValue) array.add(item)
            }
            is Iterator<*> -> {
                val iterator = rawValue
                while (iterator.hasNext()) array.add(iterator.next())
            }
            else -> {
                throw UnsupportedOperationException("Don't know how to spread " + rawValue.javaClass.toString())
            }
        }
    }

    fun getBoolean(key: String): Boolean {
        val value = getNotificationValue(key)
        // "1" or a case-insensitive "true" gives true. A missing key gives parseBoolean(null),
        // which is false, and "yes" is false too.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Returns a cached image only when l5.c_2 accepts the request's w. The strong cache is tried
     * first. On a miss, the weak cache is scanned under its lock for the first entry whose bitmap
     * has not been collected. The hit must then pass the config check and a size check against
     * maxSize.
     */
    fun findCachedResult(request: p9.h_2, cacheKey: n9.a_2, maxSize: q9.f_2, scale: Int): n9.b_2? {
        if (l5.c_2.a(request.w)) {
            val value = (payload as f9.h_2).e.value as n9.c_2?
            var result: n9.b_2?
            if (value != null) {
                result = value.a.h(cacheKey)
                if (result == null) {
                    val weakCache: k1_2 = value.b
                    synchronized(weakCache) {
                        val entries = (weakCache.e as LinkedHashMap<Any?, Any?>)[cacheKey] as ArrayList<*>?
                        result = null
                        if (entries != null) {
                            val count = entries.size
                            for (index in 0 until count) {
                                val entry = entries[index] as n9.f_2
                                val bitmap = entry.b.get() as Bitmap?
                                val candidate: n9.b_2? = if (bitmap != null) {
                                    n9.b_2(bitmap, entry.c)
                                } else {
                                    null
                                }
                                if (candidate != null) {
                                    result = candidate
                                    break
                                }
                            }
                            // Counts lookups that found an entry list. Once the counter's previous
                            // value reaches 10, p() runs.
                            if (weakCache.d++ >= 10) {
                                weakCache.p()
                            }
                        }
                    }
                }
            } else {
                result = null
            }
            val cached = result
            if (cached != null) {
                val bitmap = cached.a
                val config = bitmap.config
                val isValid: Boolean = if (com.velvovik.adapters.exchange.rendering.sdk.b_2.t(request,
                        config ?: Bitmap.Config.ARGB_8888)) {
                    val isSampled = (cached.b.get("coil#is_sampled") as? Boolean) ?: false
                    // For the special size q9.f_2.c, only an unsampled bitmap is accepted.
                    if (maxSize == q9.f_2.c) {
                        !isSampled
                    } else {
                        val resultSize = cacheKey.d.get("coil#transformation_size") as String?
                        if (resultSize != null) {
                            // A stored transformation size must equal maxSize's text exactly.
                            resultSize == maxSize.toString()
                        } else {
                            val srcWidth = bitmap.width
                            val srcHeight = bitmap.height
                            val widthDimension = maxSize.a
                            // A dimension that is not a q9.a_2 counts as unbounded
                            // (Int.MAX_VALUE).
                            val dstWidth = if (widthDimension is q9.a_2) widthDimension.k else Int.MAX_VALUE
                            val heightDimension = maxSize.b
                            val dstHeight = if (heightDimension is q9.a_2) heightDimension.k else Int.MAX_VALUE
                            val multiplier = wl.b_2.N(srcWidth, srcHeight, dstWidth, dstHeight, scale)
                            val allowInexactSize = t9.d_2.a(request)
                            val sizeMatches = if (allowInexactSize) {
                                // Inexact mode caps the multiplier at 1 and accepts a match on
                                // either axis within one pixel. With multiplier 0.5, src 200x100
                                // and dst 100x100, the width gives |100-100| = 0, so it matches.
                                val clamped = if (multiplier > 1.0) 1.0 else multiplier
                                Math.abs(dstWidth - clamped * srcWidth) <= 1.0 || Math.abs(dstHeight - clamped * srcHeight) <= 1.0
                            } else {
                                (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || Math.abs(dstWidth - srcWidth) <= 1)
                                        && (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE
                                        || Math.abs(dstHeight - srcHeight) <= 1)
                            }
                            if (sizeMatches) {
                                true
                            } else {
                                // A scaled or sampled image only matches when it was never upscaled from a sample.
                                !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
                            }
                        }
                    }
                } else {
                    false
                }
                if (isValid) {
                    return cached
                }
            }
        }
        return null
    }

    override fun onComplete(mediaView: MediaView?) {
        // The callback may be unset, in which case completion is not reported.
        val callback: MediationNativeAdCallback? = (payload as te.e_2).u
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    /**
     * Other media-view events are deliberately ignored.
     */
    override fun onEnterFullscreen(mediaView: MediaView?) {}

    override fun onExitFullscreen(mediaView: MediaView?) {}

    override fun onFullscreenBackground(mediaView: MediaView?) {}

    override fun onFullscreenForeground(mediaView: MediaView?) {}

    override fun onPause(mediaView: MediaView?) {}

    override fun onPlay(mediaView: MediaView?) {}

    override fun onVolumeChange(mediaView: MediaView?, volume: Float) {}

    fun getValue2(): d1_2 {
        // Returns a snapshot of the current state without waiting for updates.
        return (payload as MutableStateFlow<*>).value as d1_2
    }

    fun getInteger(key: String): Int? {
        val rawValue = getNotificationValue(key)
        // Missing, non-string and empty values all give null.
        if (TextUtils.isEmpty(rawValue)) {
            return null
        }

        try {
            // Parsing does not trim: "42" gives 42, while " 42" and "4.2" fall through to null.
            return rawValue!!.toInt()
        } catch (e: NumberFormatException) {
            stripGcmPrefix(key)
        }

        return null
    }

    fun getJsonArray(key: String): JSONArray? {
        val rawValue = getNotificationValue(key)
        if (TextUtils.isEmpty(rawValue)) {
            return null
        }

        // "[1,2]" parses, while "1,2" or a JSON object gives null.
        try {
            return JSONArray(rawValue)
        } catch (e: JSONException) {
            stripGcmPrefix(key)
        }

        return null
    }

    /**
     * A literal value under the key wins. Otherwise key + "_loc_key" names a string resource in
     * packageName, which is formatted with the strings from key + "_loc_args". Every lookup uses
     * the gcm.notification. fallback, and an unknown resource name gives null.
     */
    fun getLocalizedString(resources: Resources, packageName: String, keyPropName: String): String? {
        val resKey = getNotificationValue(keyPropName)

        if (!TextUtils.isEmpty(resKey)) {
            return resKey
        }

        val locKey = getNotificationValue(keyPropName + "_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }

        val resId = resources.getIdentifier(locKey, "string", packageName)
        if (resId == 0) {
            stripGcmPrefix(keyPropName + "_loc_key")
            return null
        }

        // Each element is read with optString, so a number 3 becomes "3". A missing or invalid
        // args array gives the unformatted resource string.
        val formatArgs = getJsonArray("${keyPropName}_loc_args")?.run {
            Array<String>(length()) { index ->
                optString(index)
            }
        } ?: return resources.getString(resId)

        try {
            // If the arguments are too few for the format, MissingFormatArgumentException is
            // caught and the method returns null.
            return resources.getString(resId, *formatArgs)
        } catch (e: MissingFormatArgumentException) {
            stripGcmPrefix(keyPropName)
            Arrays.toString(formatArgs)
        }

        return null
    }

    fun getNotificationValue(key: String): String? {
        val bundle = payload as Bundle
        var fixedKey = key
        // The exact key is tried first. The long form is used only when the exact key is absent
        // and the long form is present, so a missing "gcm.n.title" reads "gcm.notification.title"
        // instead.
        if (!bundle.containsKey(fixedKey) && fixedKey.startsWith("gcm.n.")) {
            val suffix = if (!fixedKey.startsWith("gcm.n.")) fixedKey else fixedKey.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(suffix)) {
                fixedKey = suffix
            }
        }
        return bundle.getString(fixedKey)
    }

    override fun then(result: Any?): Task<Any?> {
        // A null event completes with null without touching the controller. Otherwise the
        // controller steps run before the returned task, which is always completed with null.
        val event = result as zm.a_2?
        val holder = payload as kh.n_2
        if (event == null) {
            return Tasks.forResult(null)
        }
        val controller = holder.e as rm.n_2
        rm.n_2.b(controller)
        controller.m.h(controller.e.a, null)
        controller.q.trySetResult(null)
        return Tasks.forResult(null)
    }

    fun computeCacheKey(data: p9.h_2, any: Any, options: p9.l_2, event: f9.c_2?): n9.a_2? {
        val transformations = data.e as List<*>
        val keyers = (payload as f9.h_2).f.c as List<*>
        val count = keyers.size
        var index = 0
        var key: String? = null
        // Keyers are tried in list order. The first one whose registered class accepts the data's
        // class and yields a non-null key wins.
        while (true) {
            if (index >= count) {
                key = null
                break
            }
            val entry = keyers[index] as Pair<*, *>
            val keyer = entry.first as l9.a_2
            if ((entry.second as Class<*>).isAssignableFrom(any.javaClass)) {
                when (keyer.a) {
                    0 -> {
                        val file = any as File
                        // A file key is its path plus its modification time, such as "/x/a.png:0"
                        // for a file that does not exist, so changing the file changes the key.
                        key = file.path + ":" + file.lastModified()
                    }
                    else -> {
                        val uri = any as Uri
                        key = if (uri.scheme == "android.resource") {
                            val configuration: Configuration = options.a.resources.configuration
                            // Resource URIs append uiMode masked by 0x30, so a change in those
                            // configuration bits gives a different key.
                            uri.toString() + "-" + (configuration.uiMode and 0x30)
                        } else {
                            uri.toString()
                        }
                    }
                }
                if (key != null) {
                    break
                }
            }
            index++
        }
        if (key == null) {
            // Data no keyer handles has no memory-cache key.
            return null
        }

        val requestParameters = data.s.c as Map<String, String>
        val emptyParameters = emptyMap<String, String>()
        val parameters: Map<String, String>
        if (requestParameters.isEmpty()) {
            parameters = emptyParameters
        } else {
            // The parameters are copied in their original order, so the key does not share the
            // request's map.
            val copied = LinkedHashMap<String, String>()
            val mapIterator = requestParameters.entries.iterator()
            while (mapIterator.hasNext()) {
                val entry = mapIterator.next()
                copied[entry.key] = entry.value
            }
            parameters = copied
        }

        if (transformations.isEmpty() && parameters.isEmpty()) {
            // Without transformations or parameters, the key carries an empty map.
            return n9.a_2(key, emptyParameters)
        }
        val extras = LinkedHashMap<String, String>(parameters)
        if (transformations.isNotEmpty()) {
            if (transformations.size > 0) {
                transformations[0]
                y1_2.b()
                return null
            }
            extras["coil#transformation_size"] = options.c.toString()
        }
        return n9.a_2(key, extras)
    }

    fun getAnalyticsBundle(): Bundle {
        val source = payload as Bundle
        // Iterates the original's keys while removing from the copy, so removals do not disturb
        // the iteration. Only "from" and keys starting with "google.c.a." remain; for example,
        // {from, google.c.a.e, gcm.n.title} becomes {from, google.c.a.e}.
        val bundle = Bundle(source)
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    fun submitRequest(request: wk.f_2) {
        val client: us.b_2 = payload as us.b_2
        // The task returned by the client is passed on to yd.j_2.d.
        val innerInitTask = client.a(request)
        yd.j_2.d(innerInitTask)
    }
}
