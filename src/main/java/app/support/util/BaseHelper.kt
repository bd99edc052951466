/*
 * Holds a base class whose integer kind switches toString and hashCode, plus a companion of
 * independent static helpers: query-string parsing into Ktor Parameters, list and map
 * simplification, stream copying, bit-packing of float and int pairs into a Long, trace and
 * Handler setup with reflective fallbacks on older API levels, view-tree listener cleanup,
 * SharedPreferences checks and suspend request wrappers. The companion's mutable fields are its
 * only shared state. getDynamiteClassLoader fills dynamiteThread and gmsClassLoader.
 * isTraceEnabled fills isTagEnabledMethod and traceTagApp on first use. resetSharedSession
 * resolves sharedSessionRepository once from the FirebaseApp component container.
 * authenticateWithRecaptcha calls requestToken on one of its two paths, so that path needs a kind
 * that overrides it.
 */
package app.support.util

import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.text.TextUtils
import android.util.Patterns
import android.view.DragEvent
import android.view.View
import android.view.ViewParent
import com.talderex.buildingsformcpe.R
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.moloco.sdk.internal.MolocoLogger
import app.dispatch6.Assertions
import app.dispatch6.DeviceUtils
import app.dispatch6.Errors
import app.runtime.DeferredAction
import app.runtime.SessionComponent
import app.runtime.SessionComponentImpl
import buffers.ListBuffer
import androidx.core.os.HandlerCompat as HandlerApi28
import com.google.firebase.FirebaseApp as ComponentHost
import dragdrop.DropEvent
import drawables.DrawableObserver
import drawables.ObservableDrawable
import dynamite.DynamiteThread
import events.EventRecord
import http.BodyType
import io.ktor.http.Parameters.Companion.Empty as EmptyQueryParameters
import io.ktor.http.Parameters as QueryParameters
import io.ktor.http.ParametersBuilder as QueryParametersBuilder
import images.ImageKey
import images.ImageSpec
import listeners.CompositionReleaseListener
import network.RequestClient
import poolingcontainer.ListenerHolder
import requests.SendRequestBlock
import tasks.RecaptchaContinuation
import messaging.r_2 as RecaptchaRetryStep
import androidx.tracing.Trace as TraceApi29
import androidx.core.view.allViews
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.TimeZone

// The merged subclasses implement one of these members or none (auth: requestToken; app/serial: none), so each is
// open and fails, as the JVM does for a missing implementation, on a kind that lacks it.
abstract class BaseHelper(val kind: Int) {

    open fun onReset() {}

    /**
     * authenticateWithRecaptcha calls this with null when its email-password branch is not taken,
     * so on a kind without an override that path ends in AbstractMethodError.
     */
    open fun requestToken(value: String?): Task<*> = throw AbstractMethodError()

    open fun onPause() {}

    companion object {
        /**
         * Holds the TRACE_TAG_APP value that isTraceEnabled reads by reflection below API 29; it
         * is only used once isTagEnabledMethod is non-null.
         */
        var traceTagApp: Long = 0L

        /**
         * Once non-null, getDynamiteClassLoader returns this at once and no longer looks at
         * threads.
         */
        var gmsClassLoader: ClassLoader? = null

        /**
         * Stays null when the main thread has no group or the search fails with a
         * SecurityException, so the next call searches again.
         */
        var dynamiteThread: Thread? = null

        /**
         * Null until a reflective lookup succeeds; it doubles as the flag that traceTagApp has
         * been read.
         */
        var isTagEnabledMethod: Method? = null

        /**
         * Only ensureSharedSessionRepository assigns this; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sharedSessionRepository: DeferredAction

        /** The key a work request is filed under while its dispatch is pending (ActionTask's default kind): its worker's class. */
        @JvmStatic
        fun createConfig(timer: timers.WorkTimer): String = timer.className

        /**
         * Gives -1 for an empty list, so a downTo 0 loop from it, as in clearViewTree, runs zero
         * times.
         */
        fun lastIndex(list: List<*>): Int {
            return list.size - 1
        }

        /**
         * A list of two or more elements is returned as the same instance, so later changes to it
         * stay visible; simplifyArrayList copies instead.
         */
        fun simplifyList(list: List<Any?>): List<Any?> {
            return when (list.size) {
                0 -> emptyList()
                1 -> singletonListOf(list.get(0))
                else -> list
            }
        }

        // Reads at most 1000 '&'-separated pairs; keys and values are trimmed, not decoded.
        fun parseQuery(s: String): QueryParameters {
            // An empty string returns the shared Empty instance without building anything.
            val lastIndex = s.length - 1
            if (lastIndex < 0) {
                return EmptyQueryParameters
            }
            // key is the index of the first '=' in the current pair, or -1 when there is none;
            // start is the pair's first index.
            var key = -1
            var start = 0
            // Ktor's builder takes 6 as its initial size hint; it grows as pairs are added.
            val y = QueryParametersBuilder(6)
            var count = 0

            for (i in 0..lastIndex) {
                // count rises on each '&', so after 1000 separators the loop stops, e.g. "a&b"
                // gives pair "a" at the '&' (count 1) and "b" after the loop.
                if (count == 1000) break

                when (s[i]) {
                    '&' -> {
                        parseQueryPair(y, s, start, key, i)
                        start = i + 1
                        key = -1
                        count++
                    }

                    '=' -> {
                        // Only the first '=' splits a pair: "a=b=c" gives name "a" and value
                        // "b=c".
                        if (key != -1) continue
                        key = i
                    }
                }
            }

            // Once the limit is reached, any text after the 1000th '&' is dropped instead of
            // forming one more pair.
            if (count != 1000) {
                parseQueryPair(y, s, start, key, s.length)
            }

            return y.build()
        }

        /**
         * Works on s[fromIndex, end). Without '=' a non-blank name is added with an empty value
         * list. With '=' the name is trimmed from [fromIndex, key) and the value from (key, end).
         * A blank name drops the pair even when the value is not blank: " =x" adds nothing, while
         * "a=" adds "a" with value "". Empty pairs from "&&" trim to nothing and are skipped.
         */
        fun parseQueryPair(
            y: QueryParametersBuilder,
            s: String,
            fromIndex: Int,
            key: Int,
            end: Int
        ) {
            if (key == -1) {
                val start = findLeadingNonSpace(fromIndex, end, s)
                val endPos = findTrailingNonSpace(start, end, s)
                if (endPos > start) {
                    val subStr = s.substring(start, endPos)
                    y.appendAll(subStr, emptyList<String>())
                }
            } else {
                val start = findLeadingNonSpace(fromIndex, key, s)
                val endPos = findTrailingNonSpace(start, key, s)
                if (endPos > start) {
                    val subStrKey = s.substring(start, endPos)
                    val subEnd = findLeadingNonSpace(key + 1, end, s)
                    val subStrEnd = findTrailingNonSpace(subEnd, end, s)
                    val subStrVal = s.substring(subEnd, subStrEnd)
                    y.append(subStrKey, subStrVal)
                }
            }
        }

        /**
         * Returns end when the whole range is blank.
         */
        fun findLeadingNonSpace(i: Int, end: Int, s: String): Int {
            var p = i
            while (p < end && isWhitespaceOrSpace(s[p])) {
                p++
            }
            return p
        }

        /**
         * Never scans below i, so with i from findLeadingNonSpace the result is greater than i
         * exactly when the range holds a non-blank character.
         */
        fun findTrailingNonSpace(i: Int, end: Int, s: String): Int {
            var q = end
            while (q > i && isWhitespaceOrSpace(s[q - 1])) {
                q--
            }
            return q
        }

        fun isWhitespaceOrSpace(c: Char): Boolean {
            // isSpaceChar adds Unicode space separators such as the no-break space, which
            // Character.isWhitespace leaves out.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * The buffer starts at 8192 bytes or the stream's available() estimate, whichever is
         * larger, and then grows as needed. The stream is read to EOF and is not closed.
         */
        fun readBytes(stream: InputStream): ByteArray {
            val byteArrayOutputStream =
                ByteArrayOutputStream(maxOf(8192, stream.available()))
            copyStreamCounted(stream, byteArrayOutputStream)
            return byteArrayOutputStream.toByteArray()
        }

        @Throws(IOException::class)
        fun copyStream(stream: InputStream, stream1: OutputStream) {
            copyStreamCounted(stream, stream1)
        }

        @JvmStatic
        fun singletonListOf(o: Any?): List<Any?> {
            val list = Collections.singletonList(o)
            return list
        }

        @JvmStatic
        fun listOf(vararg os: Any?): List<Any?> {
            // asList wraps the vararg array instead of copying it, so the list has a fixed size.
            return if (os.isNotEmpty()) os.asList() else emptyList()
        }

        fun listOfNullable(o: Any?): List<Any?> {
            return if (o != null) singletonListOf(o) else emptyList()
        }

        /**
         * Each call returns a new ArrayList copy that the caller may change; arrayListOf below
         * does the same.
         */
        fun mutableListOf(vararg os: Any?): ArrayList<Any?> {
            return if (os.isEmpty()) ArrayList() else ArrayList(os.asList())
        }

        fun arrayListOf(vararg os: Any?): ArrayList<Any?> {
            return if (os.isEmpty()) ArrayList() else ArrayList(os.asList())
        }

        // Finds or starts the shared "GmsDynamite" thread and caches its context class loader.
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            // The whole method holds the companion's lock, so the cached loader is checked and
            // filled by one thread at a time.
            if (gmsClassLoader == null) {
                var thread: Thread? = dynamiteThread
                if (thread == null) {
                    // The "dynamiteLoader" group is searched for, or created, under the main
                    // thread's group.
                    val mainLooper = Looper.getMainLooper()
                    val mainThread = mainLooper.thread
                    val mainGroup = mainThread.threadGroup
                    thread = if (mainGroup == null) {
                        null
                    } else {
                        // Locking the Void class object serializes the group and thread search
                        // with any other code that locks the same object.
                        synchronized(Void::class.java) {
                            var threadGroup: ThreadGroup?
                            try {
                                var i = mainGroup.activeGroupCount()
                                val threadGroups = arrayOfNulls<ThreadGroup>(i)
                                mainGroup.enumerate(threadGroups)
                                threadGroup = null
                                i = 0
                                while (i < threadGroups.size) {
                                    if ("dynamiteLoader" == threadGroups[i]!!.name) {
                                        threadGroup = threadGroups[i]
                                        break
                                    }
                                    i++
                                }
                                if (threadGroup == null) {
                                    // The group is created when it is missing, so later searches
                                    // find it as a child of the main group.
                                    threadGroup = ThreadGroup(mainGroup, "dynamiteLoader")
                                }
                                i = threadGroup.activeCount()
                                val threadArray = arrayOfNulls<Thread>(i)
                                threadGroup.enumerate(threadArray)
                                for (i1 in threadArray.indices) {
                                    val existingThread = threadArray[i1]
                                    // An already running "GmsDynamite" thread is reused instead of
                                    // starting a second one.
                                    if ("GmsDynamite" == existingThread!!.name) {
                                        return@synchronized existingThread
                                    }
                                }

                                val newThread =
                                    DynamiteThread("GmsDynamite", threadGroup)
                                return@synchronized try {
                                    // The thread's context loader is set to null before start. If
                                    // a SecurityException stops this, the thread object is still
                                    // returned and cached, started or not.
                                    newThread.contextClassLoader = null
                                    newThread.start()
                                    newThread
                                } catch (e: SecurityException) {
                                    newThread
                                }
                            } catch (e: SecurityException) {
                                // A SecurityException during enumeration or group creation yields
                                // null; the method then returns null and a later call tries again.
                                return@synchronized null
                            }
                        }
                    }
                    dynamiteThread = thread
                    if (thread == null) {
                        return null
                    }
                }

                val classLoader: ClassLoader?
                synchronized(thread) {
                    classLoader = try {
                        dynamiteThread!!.contextClassLoader
                    } catch (e: SecurityException) {
                        null
                    }
                }

                gmsClassLoader = classLoader
            }
            return gmsClassLoader
        }

        /**
         * Reads each 32-bit half as a float bit pattern, rounds it to the nearest int and packs
         * the ints back. High 2.6f and low 1.4f give (3L shl 32) or 1. The mask keeps a negative
         * low int from filling the high half with sign bits.
         */
        fun roundSizeBits(l: Long): Long {
            val width = Float.fromBits(l.shr(32).toInt())
            val roundedWidth = Math.round(width)
            return roundedWidth.toLong().shl(32) or
                    (Math.round(Float.fromBits(l.and(4294967295L).toInt()))
                        .toLong()
                        .and(4294967295L))
        }

        // Scales the alpha byte of color i by i1 (0..255), keeping the RGB bits.
        fun modulateColorAlpha(i: Int, i1: Int): Int {
            // 255 returns the color unchanged and 0 clears alpha, so no arithmetic is needed for
            // either end.
            return if (i1 == 255) {
                i
            } else if (i1 == 0) {
                i and 0xffffff
            } else {
                (i and 0xffffff) or
                        ((((i ushr 24) * (i1 + (i1 shr 7))) shr 8) shl 24)
            }
        }

        /**
         * Null or empty gives "". A path with no leading or trailing slash and no "//" is returned
         * as is. Any other path is rebuilt from its non-empty segments: "/a//b/" becomes "a/b" and
         * "/" becomes "".
         */
        fun normalizePath(s: String?): String {
            if (TextUtils.isEmpty(s)) return ""
            if (!s!!.startsWith("/") && !s.endsWith("/") && !s.contains("//")) {
                return s
            }
            val sb = StringBuilder()
            val split = s.split("/")

            for (item in split) {
                if (!TextUtils.isEmpty(item)) {
                    if (sb.length > 0) {
                        sb.append("/")
                        sb.append(item)
                    } else {
                        sb.append(item)
                    }
                }
            }

            return sb.toString()
        }

        /**
         * Looks the repository up once through the default FirebaseApp's component container; a
         * failed lookup or a failed cast throws out to resetSharedSession.
         */
        private fun ensureSharedSessionRepository() {
            if (!::sharedSessionRepository.isInitialized) {
                val resolveDependency =
                    (ComponentHost.getInstance().get(SessionComponent::class.java) as SessionComponentImpl)
                        .repositoryProvider.get() as DeferredAction

                sharedSessionRepository = resolveDependency
            }
        }

        @JvmStatic
        fun resetSharedSession() {
            try {
                ensureSharedSessionRepository()

                if (sharedSessionRepository.isPending) {
                    sharedSessionRepository.execute()
                }
            } catch (e: Exception) {
                // Failures are ignored.
            }
        }

        /**
         * The message comes first; Errors.illegalArgument is called only when b is false.
         */
        fun require(s: String, b: Boolean) {
            if (!b) Errors.illegalArgument(s)
        }

        fun requireNotNullWithMessage(o: Any?, s: String) {
            if (o == null) Assertions.fail(s)
        }

        /**
         * Names are cut to the 127 code units that android.os.Trace accepts for a section name.
         */
        fun beginTraceSection(s: String) {
            val str =
                if (s.length <= 127) s else s.substring(0, 127)

            Trace.beginSection(str)
        }

        /**
         * Accepts 2..36 inclusive, the same range as Character.MIN_RADIX..MAX_RADIX.
         */
        fun checkRadix(i: Int) {
            if (2 > i || i >= 37) {
                throw IllegalArgumentException("radix $i was not in valid range ${IntRange(2, 36)}")
            }
        }

        /**
         * Copies from the second argument into the first. A null on either side, or the same
         * instance on both, does nothing.
         */
        fun copyDrawableState(drawable: Drawable?, drawable1: Drawable?) {
            if (drawable1 == null || drawable == null || drawable === drawable1) {
                return
            }

            drawable.bounds = drawable1.bounds
            drawable.setChangingConfigurations(drawable1.changingConfigurations)
            drawable.level = drawable1.level
            // restart is false, so changing visibility does not restart any animation.
            drawable.setVisible(drawable1.isVisible, false)
            drawable.state = drawable1.state
        }

        @Throws(IOException::class)
        fun copyStreamCounted(stream: InputStream, stream1: OutputStream): Long {
            val buffer = ByteArray(8192)
            var count: Long = 0
            while (true) {
                val read = stream.read(buffer)
                if (read < 0) break
                stream1.write(buffer, 0, read)
                count += read
            }
            return count
        }

        /**
         * Both paths aim for an asynchronous Handler, whose messages are not held back by sync
         * barriers. API 28+ uses HandlerCompat.createAsync; older versions call the hidden
         * (Looper, Callback, boolean) constructor by reflection with async = true.
         */
        fun createHandler(looper: Looper): Handler? {
            return if (Build.VERSION.SDK_INT >= 28) {
                HandlerApi28.createAsync(looper)
            } else {
                try {
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    constructor.newInstance(looper, null, true)
                } catch (e: IllegalAccessException) {
                    // If the reflective constructor cannot be reached, a plain synchronous Handler
                    // is returned instead.
                    Handler(looper)
                } catch (e: InstantiationException) {
                    Handler(looper)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                } catch (e: InvocationTargetException) {
                    // A failure inside the constructor is unwrapped. RuntimeException and Error
                    // are thrown directly, other causes go to DeviceUtils.rethrow, and null is
                    // returned only if that call comes back.
                    val cause = e.cause
                    if (cause !is RuntimeException) {
                        if (cause is Error) {
                            throw cause
                        }
                        DeviceUtils.rethrow(cause)
                        return null
                    }
                    throw cause
                }
            }
        }

        @JvmStatic
        fun createBuffer(): ListBuffer {
            return ListBuffer(10)
        }

        /**
         * s names a preference holding epoch milliseconds as a string; l is a lifetime in hours.
         * Stored 1,000,000 with l = 1 stays fresh until now passes 4,600,000. A missing, empty or
         * unparsable value counts as expired.
         */
        fun isCacheExpired(preferences: SharedPreferences, s: String, l: Long): Boolean {
            val string = preferences.getString(s, null)
            if (!string.isNullOrEmpty()) {
                try {
                    val parsed = string.toLong()
                    if (l * 3_600_000L + parsed >= System.currentTimeMillis()) {
                        return false
                    }
                } catch (e: Throwable) {
                    return true
                }
            }
            return true
        }

        /**
         * Locale.ROOT keeps digits and names independent of the device locale; a bad pattern gives
         * null instead of an exception.
         */
        fun createDateFormat(s: String, zone: TimeZone): SimpleDateFormat? {
            return runCatching {
                val simpleDateFormat = SimpleDateFormat(s, Locale.ROOT)
                simpleDateFormat.timeZone = zone
                simpleDateFormat
            }.getOrNull()
        }

        /**
         * After checkIsMutable the buffer is marked read-only; an empty buffer is then swapped for
         * the shared ListBuffer.EMPTY.
         */
        fun finalizeBuffer(buffer: ListBuffer): ListBuffer {
            buffer.checkIsMutable()
            buffer.isReadOnly = true
            return if (buffer.length > 0) buffer else ListBuffer.EMPTY
        }

        @Suppress("UNCHECKED_CAST")
        suspend fun renderTemplateSuspend(
            client: RequestClient,
            s: String
        ): Boolean {
            return try {
                withContext(
                    Dispatchers.IO,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e_2(
                        client, s, null, 20
                    ) as suspend CoroutineScope.() -> Any?
                ) as Boolean
            } catch (e: Exception) {
                false
            }
        }

        @Suppress("UNCHECKED_CAST")
        suspend fun sendBodySuspend(
            client: RequestClient,
            s: String,
            body: ByteArray,
            bodyType: BodyType,
            requestTag: String
        ): Boolean {
            return try {
                withContext(
                    Dispatchers.IO,
                    SendRequestBlock(client, s, requestTag, body, bodyType, null, 6)
                        as suspend CoroutineScope.() -> Any?
                ) as Boolean
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Always throws, so callers never see it return normally.
         */
        fun throwUnsupportedType(s: String) {
            val hint = "If you wish to display this $s, use androidx.compose.foundation.Image."
            throw IllegalArgumentException("Unsupported type: $s. $hint")
        }

        @JvmStatic
        fun getViewTreeDisjointParent(view: View): ViewParent? {
            val parent = view.getParent()
            if (parent != null) {
                return parent
            }
            val tag = view.getTag(R.id.view_tree_disjoint_parent)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        /**
         * allViews yields the view itself and then every descendant. Each one gets a holder,
         * created if missing, and each listener's composition is disposed from the last listener
         * to the first, so a disposal that removes its own entry does not move listeners not yet
         * visited.
         */
        fun clearViewTree(view: View) {
            val iterator = view.allViews.iterator()

            while (iterator.hasNext()) {
                val viewToCheck =
                    getPoolingContainerListener(iterator.next() as View)
                val otherListeners = viewToCheck.listeners

                for (i in lastIndex(otherListeners) downTo 0) {
                    (otherListeners[i] as CompositionReleaseListener).owner.disposeComposition()
                }
            }
        }

        /**
         * The holder is created lazily and stored in the tag, so repeated calls on one view return
         * the same instance.
         */
        fun getPoolingContainerListener(view: View): ListenerHolder {
            val holder = view.getTag(R.id.pooling_container_listener_holder_tag) as ListenerHolder? ?: run {
                val listenerHolder = ListenerHolder()
                view.setTag(R.id.pooling_container_listener_holder_tag, listenerHolder)
                listenerHolder
            }
            return holder
        }

        fun createConfig(spec: ImageSpec): ImageKey {
            return ImageKey(spec.data, spec.size)
        }

        fun titlecaseCharLocale(c: Char, locale: Locale): String {
            val y = c.toString().uppercase(locale)
            return if (y.length > 1) {
                if (c != '\u0149') {
                    y[0] + y.substring(1).lowercase(Locale.ROOT)
                } else {
                    y
                }
            } else {
                val s = c.toString()
                val uppercase = s.uppercase(Locale.ROOT)
                if (y == uppercase) {
                    Character.toTitleCase(c).toString()
                } else {
                    y
                }
            }
        }

        /**
         * Unlike simplifyList, two or more elements are copied before being wrapped, so later
         * changes to the input do not show through.
         */
        fun simplifyArrayList(list: ArrayList<Any?>): List<Any?> {
            return when (list.size) {
                0 -> emptyList()
                1 -> Collections.singletonList(list.last())
                else -> Collections.unmodifiableList(ArrayList(list))
            }
        }

        /**
         * The mask stops a negative low value from filling the high half with sign bits:
         * packIntPair(1, -1) is 0x00000001FFFFFFFF.
         */
        fun packIntPair(first: Int, andLowBits: Int): Long {
            return (first.toLong() shl 32) or (andLowBits.toLong() and 4294967295L)
        }

        /**
         * API 29+ asks androidx Trace. Older versions call the hidden Trace.isTagEnabled with
         * TRACE_TAG_APP, both fetched by reflection and cached after the first success. A lookup
         * failure gives false. If the method itself throws, a RuntimeException is thrown again and
         * other causes go to DeviceUtils.rethrow before false.
         */
        fun isTraceEnabled(): Boolean {
            return if (Build.VERSION.SDK_INT >= 29) {
                TraceApi29.isEnabled()
            } else {
                try {
                    if (isTagEnabledMethod == null) {
                        traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                        isTagEnabledMethod =
                            Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                    }
                    val result =
                        isTagEnabledMethod!!.invoke(null, traceTagApp)
                    result as Boolean
                } catch (e: Exception) {
                    if (e !is InvocationTargetException) {
                        return false
                    }
                    val cause = e.cause
                    if (cause !is RuntimeException) {
                        DeviceUtils.rethrow(cause)
                        return false
                    }
                    throw cause
                }
            }
        }

        // Packs the drag position as x in the high and y in the low 32 bits.
        fun packDragPosition(c: DropEvent): Long {
            val dragEvent = c.value as DragEvent
            val x = dragEvent.x
            val y = dragEvent.y
            // Raw float bits keep the exact values, and masking y keeps its sign bit out of the x
            // half; Float.fromBits((l shr 32).toInt()) recovers x.
            val leftMapped = x.toRawBits().toLong() shl 32
            val rightMapped = y.toRawBits().toLong() and 4294967295L
            return leftMapped or rightMapped
        }

        fun pxToDp(i: Int): Float {
            // Uses the system density rather than any activity's configuration: 300 px at density
            // 2.0 gives 150 dp.
            val metrics = Resources.getSystem().displayMetrics
            return i.toFloat() / metrics.density
        }

        @JvmStatic
        fun isValidUrl(s: String): Boolean {
            val matcher = Patterns.WEB_URL.matcher(s)
            val matches = matcher.matches()
            if (!matches) {
                MolocoLogger.error(
                    "HttpRequestClient",
                    "URL is invalid. $s"
                )
            }
            return matches
        }

        /**
         * The same float bits fill both halves: 1.0f, with bits 0x3F800000, gives
         * 0x3F8000003F800000.
         */
        fun packFloatPair(f: Float): Long {
            val i = f.toRawBits().toLong()
            return (i and 4294967295L) or (i shl 32)
        }

        /**
         * Searches the whole list, which must be sorted ascending by natural order; compareValues
         * places null before everything. It returns the match's index or -(insertion point + 1).
         * [1,3,5] searched for 4 moves low to 2, then high to 1, and returns -3.
         */
        fun binarySearch(list: ArrayList<*>, comparable: Comparable<*>?): Int {
            var high = list.size
            val size = list.size
            var low = 0
            if (high < 0) {
                Errors.illegalArgument("fromIndex (0) is greater than toIndex ($high).")
                return 0
            }
            if (high > size) {
                DeviceUtils.indexOutOfBounds("toIndex ($high) is greater than size ($size).")
                return 0
            }
            high--
            while (low <= high) {
                val mid = (low + high) ushr 1
                val cmp = compareValues(list[mid] as Comparable<*>?, comparable)
                if (cmp < 0) {
                    low = mid + 1
                } else if (cmp > 0) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return -(low + 1)
        }

        /**
         * Always throws, like throwIndexOverflow below.
         */
        fun throwCountOverflow() {
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        /**
         * The set from getStringSet must not be changed in place, so a new HashSet copy is written
         * through the editor. If s is already present, the method returns without touching the
         * editor. Nothing is committed here; the caller must apply or commit.
         */
        fun addToCasSuffixSet(
            editor: SharedPreferences.Editor,
            preferences: SharedPreferences,
            s: String
        ) {
            val existingSet = preferences.getStringSet("cas_suffix_active", null)
            val mutableSet =
                if (existingSet != null) {
                    val containsResult = existingSet.contains(s)
                    if (containsResult) {
                        return
                    }
                    HashSet<String>(existingSet)
                } else {
                    HashSet<String>()
                }
            mutableSet.add(s)
            editor.putStringSet("cas_suffix_active", mutableSet)
        }

        /**
         * One entry becomes a singletonMap. Two or more are copied into a LinkedHashMap, which
         * keeps the input's iteration order, and then wrapped as unmodifiable.
         */
        fun simplifyMap(map: Map<Any?, Any?>): Map<Any?, Any?> {
            return when (map.size) {
                0 -> emptyMap()
                1 -> {
                    val entry = map.entries.first() as MutableMap.MutableEntry<*, *>
                    Collections.singletonMap(entry.key, entry.value)
                }

                else -> Collections.unmodifiableMap(LinkedHashMap(map))
            }
        }

        fun notifyError(errorReporter: com.moloco.sdk.internal.error.b_2, s: String) {
            errorReporter.a(s, com.moloco.sdk.internal.error.a_2(null))
        }

        /**
         * z turns on case-insensitive matching. After the uppercase comparison, the lowercase of
         * each uppercase is compared too, which catches characters whose uppercase forms differ
         * but whose lowercase forms match.
         */
        fun charsEqualIgnoreCase(c1: Char, c2: Char, z: Boolean): Boolean {
            if (c1 == c2) {
                return true
            }
            if (!z) {
                return false
            }
            val uc1 = c1.uppercaseChar()
            val uc2 = c2.uppercaseChar()
            return uc1 == uc2 ||
                    uc1.lowercaseChar() == uc2.lowercaseChar()
        }

        /**
         * A null drawable is ignored. A null callback or observer clears the previous one, and the
         * observer is only set on an ObservableDrawable.
         */
        fun bindDrawableCallback(drawable: Drawable?, callback: Drawable.Callback?, q: DrawableObserver?) {
            if (drawable != null) {
                drawable.callback = callback

                val observableDrawable =
                    if (drawable is ObservableDrawable) drawable else null
                observableDrawable?.setObserver(q)
            }
        }

        /**
         * An empty collection gives 0..-1, which contains no indices.
         */
        fun indicesOf(collection: Collection<*>): IntRange {
            val intProgress =
                IntRange(0, collection.size - 1)
            return intProgress
        }

        /**
         * The ROOT-only form of titlecaseCharLocale: a single char always goes through
         * Character.toTitleCase, with no locale comparison.
         */
        fun titlecaseChar(c: Char): String {
            val uppercase = c.toString().uppercase(Locale.ROOT)
            if (uppercase.length > 1) {
                if (c == '\u0149') {
                    return uppercase
                } else {
                    return uppercase[0] + uppercase.substring(1)
                        .lowercase(Locale.ROOT)
                }
            } else {
                return Character.toTitleCase(c).toString()
            }
        }
    }

    open fun attachView(view: View) { throw AbstractMethodError() }

    open fun onExit() {}

    override fun toString(): String {
        // Kind 23 prints the simple class name; every other kind keeps Object's default.
        return when (kind) {
            23 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    open fun release() {}

    open fun onStop() {}

    open fun isReady(): Boolean = throw AbstractMethodError()

    @Throws(IOException::class)
    open fun readInto(buffer: ByteArray?, offset: Int, length: Int): Int = throw AbstractMethodError()

    open fun onDestroyHook() {}

    @Throws(IOException::class)
    open fun readNext(): Int = throw AbstractMethodError()

    open fun handleError(error: com.velvovik.adapters.exchange.api.exceptions.b_2) { throw AbstractMethodError() }

    open fun onSaveState() {}

    open fun getSize(): Int = throw AbstractMethodError()

    open fun onEnter() {}

    open fun onRestart() { throw AbstractMethodError() }

    open fun handleEvent(event: EventRecord) { throw AbstractMethodError() }

    @Suppress("UNCHECKED_CAST")
    fun authenticateWithRecaptcha(
        auth: FirebaseAuth,
        recaptchaKey: String,
        action: RecaptchaAction
    ): Task<*> {
        val tokenStep = RecaptchaContinuation(1)
        // caller is set before either chain is built, so tokenStep always has this instance when
        // it runs.
        tokenStep.caller = this

        val firebaseUser = auth.r()

        if (firebaseUser != null && firebaseUser.isProviderEnabled("EMAIL_PASSWORD_PROVIDER")) {
            val task = firebaseUser.fetchRecaptchaToken(recaptchaKey, false, action) as Task<Any?>
            val retryStep = RecaptchaRetryStep(recaptchaKey, firebaseUser, action, tokenStep, 21)
            return task.continueWithTask(tokenStep).continueWithTask(retryStep)
        }

        val task = requestToken(null) as Task<Any?>
        val fallbackStep =
            com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.MixedSdkHandler(recaptchaKey, action, auth, tokenStep)
        return task.continueWithTask(fallbackStep)
    }

    override fun hashCode(): Int {
        // Kind 23 hashes its toString, so every instance of one class with that kind gets the same
        // hash; equals is not overridden here and stays identity.
        return when (kind) {
            23 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

}
