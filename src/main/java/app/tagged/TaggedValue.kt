/*
 * Packs many unrelated roles into one class: each constructor fixes a kind code and fills the
 * shared slots value, level and extra with the objects that role needs, and the methods of a role
 * cast those slots back to the types they expect. Calling a method on an instance built by a
 * constructor for another role therefore fails with a cast or null error rather than doing
 * anything useful. The roles include a tagged log formatter, a lifecycle callback registry, media
 * load event dispatch, a size-accounted map, an RTSP request sender, a transport-stream timestamp
 * seeker, a cursor lookup over a SparseArray and a gradient or color-state color parsed from XML.
 * Most mutable state lives in level, which serves as a counter, cursor, running size, version
 * snapshot or timeout depending on the role.
 */
package app.tagged

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.View
import cache.SizeCalculator
import com.facebook.cache.common.CacheKey
import callbacks.RectConsumer
import collect.ImmutableSet
import collect.IndexedIterator
import com.google.common.collect.Iterables
import androidx.collection.ArrayMap
import com.facebook.common.time.RealtimeSinceBootClock
import com.facebook.soloader.RecoverableSoSource
import com.facebook.soloader.SoSource
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
import common.Diagnostics
import common.ErrorLog
import common.ValueConsumer
import coroutines.Scope
import eviction.EntryFilter
import extractor.ExtractorInput
import extractor.TimestampSearchResult
import extractor.TimestampSeeker
import flow.FlowSource
import flow.Flows
import flow.MutableState
import flow.ReadableState
import flow.WhileSubscribed
import headers.HeadersBuilder
import images.UriDefaults
import jsonpath.PathTombstone
import kotlinx.serialization.descriptors.SerialDescriptor
import com.google.common.base.Objects
import lifecycle.DeferredTask
import media.ErrorDispatchTask
import media.Format
import media.ParserException
import mediacore.Constants
import mediacore.ParsableByteArray
import mediacore.TextUtil
import mediacore.TimestampAdjuster
import mediasource.ListenerAndHandler
import mediasource.LoadEventInfo
import mediasource.LoadEventTask
import mediasource.MediaLoadData
import mediasource.MediaPeriodId
import mediasource.MediaSourceEventListener
import checks.Checks as Assertions
import mediautil.Util
import nativeload.SourcesState
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import com.facebook.soloader.recovery.RecoveryStrategy
import androidx.core.content.res.ColorStateListInflaterCompat
import rescompat.ColorStops
import androidx.core.content.res.TypedArrayUtils
import rtsp.RtspClient
import rtsp.RtspHeaders
import rtsp.RtspMessageUtil
import rtsp.RtspRequest
import kotlinx.serialization.descriptors.StructureKind
import spans.SpanConsumer
import ticker.TickerState
import app.defaults.TsUtil
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Multi-purpose holder; [kind] selects which of its roles an instance plays.
 */
class TaggedValue : g_2, TimestampSeeker, RecoveryStrategy {
    companion object {
        /**
         * Sentinel for an absent time. It is passed for missing media start and end times, and
         * searchForTimestamp compares timestamps against it by equality.
         */
        private const val TIME_UNSET = -9223372036854775807L

        /** Kind 22, a stored file's metadata value: a default that the user has not set (flag false). */
        @JvmStatic
        fun wrap(value: Any?): TaggedValue = TaggedValue(value, 0, null, 22)

        /** Kind 22: a value the user set (flag true). */
        @JvmStatic
        fun wrapSerializable(value: Any?): TaggedValue = TaggedValue(value, 0, null, 22).also { it.flag = true }

        /**
         * Skips to the first start tag of the color resource. A "gradient" root becomes a kind-11
         * instance holding a linear, radial or sweep Shader with level 0. A "selector" root
         * becomes one holding the inflated ColorStateList, with its default color in level. Any
         * other root, or a document with no start tag, throws XmlPullParserException.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseGradientColor(
            resources: Resources, resId: Int, theme: Resources.Theme?
        ): TaggedValue {
            val parser = resources.getXml(resId)
            val attrs: AttributeSet = Xml.asAttributeSet(parser)
            var type: Int
            // The empty loop body only advances the parser; it stops on the first START_TAG, or at
            // END_DOCUMENT when the file has no elements.
            while (parser.next().also { type = it } != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            }
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            val name: String = parser.name
            if (name.equals("gradient")) {
                val gradientName: String = parser.name
                val shader: Shader
                if (gradientName == "gradient") {
                    // Each gradient field below is read from the styled attributes only when the
                    // raw XML carries that attribute in the android namespace, so an absent
                    // attribute stays at 0 instead of taking any default the typed array might
                    // resolve.
                    val a = TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColor)
                    var startX = 0f
                    if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "startX"
                        ) != null
                    ) {
                        startX = a.getFloat(8, 0f)
                    }
                    var startY = 0f
                    if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "startY"
                        ) != null
                    ) {
                        startY = a.getFloat(9, 0f)
                    }
                    var endX = 0f
                    if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "endX"
                        ) != null
                    ) {
                        endX = a.getFloat(10, 0f)
                    }
                    var endY = 0f
                    if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "endY"
                        ) != null
                    ) {
                        endY = a.getFloat(11, 0f)
                    }
                    var centerX = 0f
                    if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "centerX"
                        ) != null
                    ) {
                        centerX = a.getFloat(3, 0f)
                    }
                    var centerY = 0f
                    if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "centerY"
                        ) != null
                    ) {
                        centerY = a.getFloat(4, 0f)
                    }
                    var type_ = 0
                    if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "type"
                        ) != null
                    ) {
                        type_ = a.getInt(2, 0)
                    }
                    var startColor = 0
                    if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "startColor"
                        ) != null
                    ) {
                        startColor = a.getColor(0, 0)
                    }
                    // Recorded separately because, when no item children exist, it decides between
                    // a three-stop and a two-stop fallback gradient.
                    val hasCenterColor = parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "centerColor"
                    ) != null
                    var centerColor = 0
                    if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "centerColor"
                        ) != null
                    ) {
                        centerColor = a.getColor(7, 0)
                    }
                    var endColor = 0
                    if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "endColor"
                        ) != null
                    ) {
                        endColor = a.getColor(1, 0)
                    }
                    var tileMode = 0
                    if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "tileMode"
                        ) != null
                    ) {
                        tileMode = a.getInt(6, 0)
                    }
                    var gradientRadius = 0f
                    if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "gradientRadius"
                        ) != null
                    ) {
                        gradientRadius = a.getFloat(5, 0f)
                    }
                    // The gradient's TypedArray is recycled before the children are walked, so it
                    // must not be touched after this point.
                    a.recycle()
                    // Only direct children of the gradient element are considered: the walk ends
                    // at END_DOCUMENT or at an END_TAG shallower than the children, which is the
                    // gradient's own close tag, and start tags nested deeper are skipped.
                    val innerDepth = parser.depth + 1
                    val tempStopLists = ArrayList<Float>(20)
                    val tempStopColorLists =
                        ArrayList<Int>(20)
                    while (true) {
                        val innerType = parser.next()
                        if (innerType == XmlPullParser.END_DOCUMENT) {
                            break
                        }
                        val depth = parser.depth
                        if (depth < innerDepth && innerType == XmlPullParser.END_TAG) {
                            break
                        }
                        if (innerType != XmlPullParser.START_TAG) {
                            continue
                        }
                        if (depth > innerDepth) {
                            continue
                        }
                        val itemName: String = parser.name
                        //获取每一个itemName <item>
                        if ("item" == itemName) {
                            // attrs is a view over the parser's current element, so obtaining
                            // GradientColorItem here reads the attributes of this item tag, not of
                            // the gradient.
                            val typedArray =
                                TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColorItem)
                            val hasColor: Boolean =
                                typedArray.hasValue(0)
                            val hasOffset: Boolean =
                                typedArray.hasValue(1)
                            // An item missing either its color or its offset aborts the whole
                            // parse; partial items are never kept.
                            if ((!hasColor || !hasOffset)) {
                                throw XmlPullParserException(
                                    parser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                                )
                            }
                            //取item的颜色和偏移
                            val color: Int = typedArray.getColor(
                                0,
                                0
                            )
                            val offset: Float = typedArray.getFloat(
                                1,
                                0f
                            )
                            typedArray.recycle()
                            tempStopColorLists.add(color)
                            tempStopLists.add(offset)
                        }
                    }
                    // Item children, in document order, take precedence over the start, center and
                    // end colors. For example, with no items and no centerColor, the gradient has
                    // exactly two stops, startColor then endColor.
                    var stops: ColorStops? =
                        if (tempStopColorLists.size > 0) ColorStops(
                            tempStopColorLists,
                            tempStopLists
                        ) else null
                    if (stops == null) {
                        stops = if (hasCenterColor) ColorStops(startColor, centerColor, endColor)
                        else ColorStops(startColor, endColor)
                    }
                    // type 1 builds a radial gradient, type 2 a sweep gradient, and any other
                    // value, including an absent attribute read as 0, a linear one. Tile mode 1
                    // maps to REPEAT, 2 to MIRROR and anything else to CLAMP; the sweep gradient
                    // takes no tile mode.
                    shader = when (type_) {
                        1 -> {
                            // A radial gradient without a positive radius is rejected; a missing
                            // gradientRadius attribute leaves it at 0 and lands here.
                            if (gradientRadius <= 0) {
                                throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                            }
                            RadialGradient(
                                centerX,
                                centerY,
                                gradientRadius,
                                stops.colors,
                                stops.offsets,
                                when (tileMode) {
                                    1 -> Shader.TileMode.REPEAT
                                    2 -> Shader.TileMode.MIRROR
                                    else -> Shader.TileMode.CLAMP
                                }
                            )
                        }
                        2 -> {
                            SweepGradient(centerX, centerY, stops.colors, stops.offsets)
                        }
                        else -> {
                            LinearGradient(
                                startX,
                                startY,
                                endX,
                                endY,
                                stops.colors,
                                stops.offsets,
                                when (tileMode) {
                                    1 -> Shader.TileMode.REPEAT
                                    2 -> Shader.TileMode.MIRROR
                                    else -> Shader.TileMode.CLAMP
                                }
                            )
                        }
                    }

                } else {
                    throw XmlPullParserException(parser.positionDescription + ": invalid gradient color tag " + gradientName)
                }
                // Gradient colors carry level 0 and no ColorStateList, which makes isStateful
                // return false for them.
                return TaggedValue(shader, null, 0)
            } else if (name.equals("selector")) {
                val colorStateList: ColorStateList =
                    ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme)
                // With no shader set, isStateful defers to this ColorStateList.
                return TaggedValue(null, colorStateList, colorStateList.defaultColor)
            } else {
                throw XmlPullParserException(parser.positionDescription + ": unsupported complex color tag " + name)
            }

        }
    }


    /**
     * Role code fixed at construction. Only toString and valueFor branch on it; every other method
     * assumes the caller picked an instance of the right role.
     */
    @JvmField
    val kind: Int

    /**
     * Role-specific main object, for example the log prefix string, the callback map, the
     * TickerState, the last RTSP request or the packed slot array.
     */
    @JvmField
    var value: Any? = null

    /**
     * Role-specific integer: the enabled log level, a running byte size, the next request sequence
     * number, a lookup cursor, a PID, a timeout, a version snapshot or a slot count.
     */
    @JvmField
    var level = 0

    /**
     * Role-specific secondary object, such as the log tag, the listener list, the backing
     * LinkedHashMap, the RtspClient or the reusable byte buffer.
     */
    @JvmField
    var extra: Any? = null

    /** Kind 22: whether the value was set by the user rather than left at its default. */
    @JvmField
    var flag = false


    /**
     * Builds the kind-17 logging role. cols becomes a bracketed prefix that format puts before
     * every message; for example ["net","io"] gives "[net,io] ", and an empty array gives no
     * prefix at all.
     */
    constructor(tag: String, cols: Array<String>) {
        kind = 17
        val length = cols.size
        val columnString: String
        if (length == 0) {
            columnString = ""
        } else {
            val builder = StringBuilder()
            builder.append('[')
            for (i in 0 until length) {
                val column = cols[i]
                if (builder.length > 1) {
                    builder.append(",")
                }
                builder.append(column)
            }
            columnString = builder.append("] ").toString()
        }
        value = columnString
        extra = tag
        // The length check runs only after value and extra are assigned, so an over-long tag still
        // throws before the instance is returned.
        if (tag.length > 23) {
            throw IllegalArgumentException(
                String.format(
                    "tag \"%s\" is longer than the %d character maximum",
                    tag,
                    23
                )
            )
        }
        // Lowest log level (VERBOSE..ASSERT) enabled for the tag, or 8 if none is.
        var i = Log.VERBOSE
        // For example, if isLoggable is false for VERBOSE and DEBUG but true for INFO, level ends
        // at 4, and both debug and verbose then drop every message.
        while (i <= Log.ASSERT && !Log.isLoggable(extra as String, i)) {
            i++
        }
        level = i
    }

    /**
     * Kind-5 ticker role: level holds the tick count handed to TickerState, and extra holds a
     * state flow shared in scope, kept alive while subscribed with a Long.MAX_VALUE stop timeout.
     * Its initial value depends on whether level is zero.
     */
    constructor(scope: Scope, level: Int) {
        kind = 5
        this.level = level
        val tickerState = TickerState(scope, level)
        this.value = tickerState
        val f = tickerState.flow as FlowSource
        extra = Flows.stateIn(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.n_2(f, 1),
            scope,
            WhileSubscribed(Long.MAX_VALUE),
            if (level == 0) com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.c_2.a
            else com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.d_2(level)
        )
    }

    /**
     * General constructor used by wrap and wrapSerializable. extra must be Serializable or null
     * here, although other constructors store other types in it.
     */
    constructor(value: Any?, level: Int, extra: Serializable?, kind: Int) {
        this.kind = kind
        this.value = value
        this.level = level
        this.extra = extra
    }

    /**
     * Kind-3 callback registry. The map is synchronized per call, but iterating it needs its lock,
     * which onCreate and dispatchSaveState take while copying. level 0 means onCreate has not run
     * yet.
     */
    constructor() {
        kind = 3
        value = Collections.synchronizedMap(ArrayMap<String, LifecycleCallback>(0))
        level = 0
    }

    /**
     * The view is held through a WeakReference, so this instance alone does not keep the view
     * reachable.
     */
    constructor(view: View, extra: String?, level: Int) {
        kind = 1
        value = WeakReference(view)
        this.level = level
        this.extra = extra
    }

    /**
     * Sets only the kind; value and extra stay null and level stays 0.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
    }

    /**
     * Takes a snapshot of the state's version under the state's own lock. recover later compares
     * it with the current version to tell whether anything changed meanwhile.
     */
    constructor(context: Context, state: SourcesState) {
        kind = 18
        value = context
        extra = state
        level = synchronized(state) { state.version }
    }

    /**
     * Kind-9 size-accounted map: extra holds entries in insertion order, and level holds the sum
     * of sizeOf over the stored values, kept in step by putSized, removeSized and drainValues.
     */
    constructor(sizeCalculator: SizeCalculator) {
        kind = 9
        extra = LinkedHashMap<Any?, Any?>()
        level = 0
        value = sizeCalculator
    }

    constructor(level: Int, headers: RtspHeaders?, extra: String?) {
        kind = 15
        this.level = level
        value = headers
        this.extra = extra
    }

    /**
     * level -1 marks a cursor that has not been placed yet; valueFor moves it to 0 on first use.
     */
    constructor(consumer: SpanConsumer?) {
        kind = 21
        value = SparseArray<Any?>()
        extra = consumer
        level = -1
    }

    /**
     * Same layout as the SpanConsumer constructor: an empty SparseArray with an unplaced cursor,
     * searched by valueFor.
     */
    constructor(consumer: ValueConsumer?) {
        kind = 7
        value = SparseArray<Any?>()
        extra = consumer
        level = -1
    }

    constructor(shader: Shader?, colors: ColorStateList?, level: Int) {
        kind = 11
        value = shader
        extra = colors
        this.level = level
    }

    /**
     * Kind-12 timestamp seeker: level holds the PID that PCRs are read from, and extra holds a
     * buffer reused by every search so that peeked bytes need no new allocation each time.
     */
    constructor(pcrPid: Int, timestampAdjuster: TimestampAdjuster?) {
        kind = 12
        level = pcrPid
        value = timestampAdjuster
        extra = ParsableByteArray()
    }

    /**
     * Kind 2 holds a fixed pool of three threads, the realtime-since-boot clock and timeoutMs in
     * level.
     */
    constructor(timeoutMs: Int) {
        kind = 2
        val clock = RealtimeSinceBootClock.get()
        value = Executors.newFixedThreadPool(3)
        extra = clock
        level = timeoutMs
    }

    /**
     * A null list becomes the shared empty list, and a non-null list is wrapped read-only, so
     * value is never null here.
     */
    constructor(id: Int, label: String?, level: Int, list: ArrayList<*>?, data: ByteArray?) {
        kind = 13
        this.level = level
        value = if (list == null) Collections.EMPTY_LIST else Collections.unmodifiableList(list)
        extra = data
    }

    /**
     * Kind-6 event dispatch role: the notify and dispatch methods iterate extra as the listener
     * list, and notifyUpstreamDiscarded reads value as the period id.
     */
    constructor(listeners: CopyOnWriteArrayList<ListenerAndHandler>?, windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        kind = 6
        extra = listeners
        level = windowIndex
        value = mediaPeriodId
    }

    /**
     * Kind-14 RTSP role: level starts at 0 and is handed out, then incremented, by buildRequest
     * for each request built.
     */
    constructor(client: RtspClient?) {
        kind = 14
        extra = client
    }

    // May be called from any thread.
    fun notifyStart(loadEventInfo: LoadEventInfo, dataType: Int) {
        // Fills the track-related fields with their neutral values: track type -1, no format,
        // reason 0 and both media times unset.
        notifyStartWith(loadEventInfo, dataType, -1, null, 0, null, TIME_UNSET, TIME_UNSET)
    }

    // May be called from any thread.
    fun notifyStartWith(
        loadEventInfo: LoadEventInfo,
        dataType: Int,
        trackType: Int,
        trackFormat: Format?,
        trackSelectionReason: Int,
        trackSelectionData: Any?,
        mediaStartTimeUs: Long,
        mediaEndTimeUs: Long
    ) {
        // Media times are converted from microseconds to milliseconds before being packed into the
        // MediaLoadData handed to listeners.
        notifyProgress(
            loadEventInfo,
            MediaLoadData(
                dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                Util.usToMs(mediaStartTimeUs), Util.usToMs(mediaEndTimeUs)
            )
        )
    }

    // May be called from any thread.
    fun notifyProgress(loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // the loop do not disturb it. Each listener's task goes to its own handler through
        // Util.postOrRun; the trailing code 0 here, 1 in notifyEnd and 2 in dispatchMediaEventInfo
        // tells the tasks apart.
        for (entry in extra as CopyOnWriteArrayList<ListenerAndHandler>) {
            val listener = entry.listener
            Util.postOrRun(
                entry.handler,
                LoadEventTask(this, listener as MediaSourceEventListener, loadEventInfo, mediaLoadData, 0)
            )
        }
    }

    fun dispatchStopped(
        loadEventInfo: LoadEventInfo,
        dataType: Int,
        trackType: Int,
        trackFormat: Format?,
        trackSelectionReason: Int,
        trackSelectionData: Any?,
        mediaStartTimeUs: Long,
        mediaEndTimeUs: Long
    ) {
        // Same packing as notifyStartWith, but the result is delivered through notifyEnd.
        notifyEnd(
            loadEventInfo,
            MediaLoadData(
                dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                Util.usToMs(mediaStartTimeUs), Util.usToMs(mediaEndTimeUs)
            )
        )
    }

    // May be called from any thread.
    fun notifyEnd(
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        for (entry in extra as CopyOnWriteArrayList<ListenerAndHandler>) {
            val listener = entry.listener
            Util.postOrRun(
                entry.handler,
                LoadEventTask(this, listener as MediaSourceEventListener, loadEventInfo, mediaLoadData, 1)
            )
        }
    }


    // May be called from any thread.
    fun notifyErrorShort(loadEventInfo: LoadEventInfo, dataType: Int, error: IOException?, wasCanceled: Boolean) {
        // Uses the same neutral track defaults as notifyStart and carries the error and the cancel
        // flag through unchanged.
        notifyErrorWith(loadEventInfo, dataType, -1, null, 0, null, TIME_UNSET, TIME_UNSET, error, wasCanceled)
    }

    // May be called from any thread.
    fun notifyErrorWith(
        loadEventInfo: LoadEventInfo,
        dataType: Int,
        trackType: Int,
        trackFormat: Format?,
        trackSelectionReason: Int,
        trackSelectionData: Any?,
        mediaStartTimeUs: Long,
        mediaEndTimeUs: Long,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        notifyLoadError(
            loadEventInfo,
            MediaLoadData(
                dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                Util.usToMs(mediaStartTimeUs), Util.usToMs(mediaEndTimeUs)
            ),
            error,
            wasCanceled
        )
    }

    // May be called from any thread.
    fun notifyLoadError(
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        // Errors use ErrorDispatchTask rather than LoadEventTask, so the IOException and
        // wasCanceled reach each listener along with the load data.
        for (entry in extra as CopyOnWriteArrayList<ListenerAndHandler>) {
            val listener = entry.listener
            Util.postOrRun(
                entry.handler,
                ErrorDispatchTask(this, listener, loadEventInfo, mediaLoadData, error, wasCanceled, 2)
            )
        }
    }

    fun dispatchMediaEvent(
        loadEventInfo: LoadEventInfo,
        dataType: Int,
        trackType: Int,
        trackFormat: Format?,
        trackSelectionReason: Int,
        trackSelectionData: Any?,
        mediaStartTimeUs: Long,
        mediaEndTimeUs: Long
    ) {
        // Same microsecond-to-millisecond packing as the other dispatch helpers, delivered through
        // dispatchMediaEventInfo.
        dispatchMediaEventInfo(
            loadEventInfo,
            MediaLoadData(
                dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                Util.usToMs(mediaStartTimeUs), Util.usToMs(mediaEndTimeUs)
            )
        )
    }

    fun dispatchMediaEventInfo(loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        for (entry in extra as CopyOnWriteArrayList<ListenerAndHandler>) {
            val listener = entry.listener
            Util.postOrRun(
                entry.handler,
                LoadEventTask(this, listener as MediaSourceEventListener, loadEventInfo, mediaLoadData, 2)
            )
        }
    }

    // May be called from any thread.
    fun notifyDispatch(
        trackType: Int,
        trackFormat: Format?,
        trackSelectionReason: Int,
        trackSelectionData: Any?,
        mediaTimeUs: Long
    ) {
        // Builds load data with data type 1, the single media time as its start and no end time,
        // then delivers it to every listener.
        dispatchFormatChanged(
            MediaLoadData(
                1, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                Util.usToMs(mediaTimeUs), TIME_UNSET
            )
        )
    }

    fun dispatchFormatChanged(mediaLoadData: MediaLoadData) {
        // Posts one task per registered listener onto that listener's handler, or runs it
        // directly, as Util.postOrRun decides.
        for (entry in extra as CopyOnWriteArrayList<ListenerAndHandler>) {
            val listener = entry.listener
            Util.postOrRun(entry.handler, com.ironsource.fj_2(22, this, listener, mediaLoadData))
        }
    }

    fun notifyUpstreamDiscarded(mediaLoadData: MediaLoadData) {
        // value must hold a non-null MediaPeriodId here; the kind-6 constructor accepts a null
        // one, and this cast would then throw.
        val mediaPeriodId = value as MediaPeriodId
        for (entry in extra as CopyOnWriteArrayList<ListenerAndHandler>) {
            val listener = entry.listener
            Util.postOrRun(
                entry.handler,
                com.ysocorp.ysonetwork.f_2(this, listener, mediaPeriodId, mediaLoadData, 6)
            )
        }
    }

    /**
     * Tags must be unique. A second callback under a tag already in use is not stored; the first
     * stays, and an error is reported instead. When onCreate has already run (level above 0), a
     * DeferredTask for the new callback and its tag is posted to the main looper.
     */
    fun addCallback(tag: String, callback: LifecycleCallback) {
        val callbacks = value as MutableMap<String, LifecycleCallback>
        if (!callbacks.containsKey(tag)) {
            callbacks[tag] = callback
            if (level > 0) {
                com.velvovik.internal.threads.d_2(Looper.getMainLooper(), 5)
                    .post(DeferredTask(4, this, callback, tag))
            }
            return
        }
        val length = tag.length
        // The StringBuilder capacity of tag length plus 59 is only a size hint for joining the
        // fixed message around the tag.
        Diagnostics.error(
            TextUtil.join(
                "LifecycleCallback with tag ", tag, StringBuilder(length + 59),
                " already added to this fragment."
            )
        )
    }

    /**
     * Setting level to 1 first makes later addCallback calls post their deferred task. Each
     * callback receives the sub-bundle saved under its own tag, or null when there is no saved
     * state or no entry for that tag.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        level = 1
        extra = savedInstanceState
        // The map is copied while holding its lock, and callbacks run on the copy, so a callback
        // that adds another callback does not disturb this iteration.
        for ((key, callback) in synchronized(value!!) { LinkedHashMap(value as Map<String, LifecycleCallback>) }) {
            callback.onCreate(savedInstanceState?.getBundle(key))
        }
    }

    /**
     * Each callback writes into a fresh Bundle stored under its tag, the same key onCreate reads
     * back on restore. A null outState saves nothing.
     */
    fun dispatchSaveState(outState: Bundle?) {
        if (outState != null) {
            for ((key, callback) in synchronized(value!!) { LinkedHashMap(value as Map<String, LifecycleCallback>) }) {
                val bundle = Bundle()
                callback.onSaveInstanceState(bundle)
                outState.putBundle(key, bundle)
            }
        }
    }

    /**
     * Drops any bytes kept from a previous search, so the next searchForTimestamp starts from an
     * empty buffer.
     */
    override fun onSeekFinished() {
        val buffer = extra as ParsableByteArray
        val empty = Constants.EMPTY_BYTE_ARRAY
        buffer.reset(empty, empty.size)
    }

    /**
     * If the app's source directory exists and the state accepts it, every RecoverableSoSource in
     * the array is replaced in place by its recovered form, and true is returned. Otherwise true
     * means only that the state's version moved since construction: built at version 3 and still
     * at 3, the result is false.
     */
    override fun recover(error: UnsatisfiedLinkError, soSources: Array<SoSource>): Boolean {
        val state = extra as SourcesState
        val context = value as Context
        val sourceDir = context.applicationInfo.sourceDir
        val exists = File(sourceDir).exists()
        var i = 0
        if (exists && state.checkSourceDir(sourceDir)) {
            while (i < soSources.size) {
                val source = soSources[i]
                if (source is RecoverableSoSource) {
                    soSources[i] = source.recover(context)
                }
                i++
            }
        } else {
            val seenVersion = level
            val currentVersion = synchronized(state) { state.version }
            if (seenVersion == currentVersion) {
                return false
            }
        }
        return true
    }

    /**
     * Builds a flow from the tick count in level and the ticker's scope. compareAndSet from null
     * stores it only if no flow is there yet, so repeated calls keep the first one.
     */
    override fun c() {
        val tickerState = value as TickerState
        val seconds = level
        val target = tickerState.state as MutableState
        val flow = com.moloco.sdk.internal.publisher.j0_2.g(seconds, tickerState.scope as Scope, null)
        target.compareAndSet(null, flow)
    }

    /**
     * Peeks, without consuming input, at most 112800 bytes (600 packets of 188). With target
     * 1,000,000: if the first PCR read is 1,200,000, the result is type -1 with that timestamp; if
     * a PCR of 950,000 is within 100,000 of the target, its packet start is returned; if 800,000
     * is followed by 1,200,000, the packet holding 800,000 is returned.
     */
    override fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): TimestampSearchResult {
        val inputPosition = input.position
        val bytesToSearch = Math.min(112800L, input.length - inputPosition).toInt()
        val buffer = extra as ParsableByteArray
        buffer.reset(bytesToSearch)
        input.peekFully(buffer.data, 0, bytesToSearch)
        val limit = buffer.limit
        var lastPacketEnd = -1L
        var lastTimestampPosition = -1L
        var lastTimestamp = TIME_UNSET
        // Scan 188-byte TS packets, each starting with the 0x47 sync byte.
        while (buffer.bytesLeft() >= 188) {
            val data = buffer.data
            var start = buffer.position
            // Resyncs by skipping bytes until the next sync byte. If none remains, start reaches
            // limit, and the end check below stops the scan.
            while (start < limit && data[start] != 71.toByte()) {
                start++
            }
            val end = start + 188
            if (end > limit) {
                break
            }
            // level supplies the PID whose PCR is read; packets without one yield TIME_UNSET and
            // are skipped over.
            val pcr = TsUtil.readPcrFromPacket(buffer, start, level)
            if (pcr != TIME_UNSET) {
                val timestamp = (value as TimestampAdjuster).adjustTsTimestamp(pcr)
                if (timestamp > targetTimestamp) {
                    if (lastTimestamp == TIME_UNSET) {
                        return TimestampSearchResult(-1, timestamp, inputPosition)
                    }
                    return TimestampSearchResult(0, TIME_UNSET, inputPosition + lastTimestampPosition)
                }
                if (100000L + timestamp > targetTimestamp) {
                    return TimestampSearchResult(0, TIME_UNSET, inputPosition + start)
                }
                lastTimestamp = timestamp
                lastTimestampPosition = start.toLong()
            }
            buffer.setPosition(end)
            lastPacketEnd = end.toLong()
        }
        // Every PCR read lay more than 100,000 below the target: type -2 reports the last one
        // together with the position just past the last whole packet scanned, so a caller can
        // search further on.
        if (lastTimestamp != TIME_UNSET) {
            return TimestampSearchResult(-2, lastTimestamp, inputPosition + lastPacketEnd)
        }
        return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
    }

    /**
     * Needs the kind-17 role. Messages go out only when the tag's lowest enabled level is DEBUG
     * (3) or lower; verbose below needs VERBOSE (2).
     */
    fun debug(message: String, vararg args: Any?) {
        if (level <= 3) {
            Log.d(extra as String, format(message, *args))
        }
    }

    fun verbose(message: String, vararg args: Any?) {
        if (level <= 2) {
            Log.v(extra as String, format(message, *args))
        }
    }

    /**
     * With no args the message is used verbatim, so a '%' in it is never passed through
     * String.format. Locale.US keeps number formatting independent of the device locale, and the
     * column prefix from the constructor is put in front.
     */
    fun format(message: String, vararg args: Any?): String {
        val text = if (args.size > 0) String.format(Locale.US, message, *args) else message
        return (value as String) + text
    }

    /**
     * level is used as the connect timeout. A 2xx response returns the open connection. Codes 300
     * to 303, 307 and 308 go to redirect handling; any other code disconnects and throws an
     * IOException. A malformed URL is logged and gives null.
     */
    fun openConnection(uri: Uri?, redirectsLeft: Int): HttpURLConnection? {
        val defaultUri = UriDefaults.NONE
        val url: URL?
        if (uri == null) {
            url = null
        } else {
            url = try {
                URL(uri.toString())
            } catch (e: MalformedURLException) {
                ErrorLog.log(e)
                return null
            }
        }
        val connection = url!!.openConnection() as HttpURLConnection
        connection.connectTimeout = level
        val responseCode = connection.responseCode
        if (responseCode >= 200 && responseCode < 300) {
            return connection
        }
        if (responseCode != 307 && responseCode != 308) {
            when (responseCode) {
                // 300 to 303 do nothing here, so they fall through to the Location handling below,
                // just like 307 and 308.
                300, 301, 302, 303 -> {
                }
                else -> {
                    connection.disconnect()
                    throw IOException(
                        String.format("Image URL %s returned HTTP code %d", uri.toString(), responseCode)
                    )
                }
            }
        }
        val location = connection.getHeaderField("Location")
        // The current connection is closed before any recursion, so each hop holds at most one
        // open connection.
        connection.disconnect()
        val redirect: Uri? = if (location == null) null else Uri.parse(location)
        val scheme = uri!!.scheme
        // Recursion lowers redirectsLeft by one each time, so the chain ends at 0 at the latest.
        if (redirectsLeft > 0 && redirect != null && !Objects.equal(redirect.scheme, scheme)) {
            return openConnection(redirect, redirectsLeft - 1)
        }
        val message: String
        // Once redirectsLeft is 0, the warning names the redirect limit; otherwise it reports the
        // status code and the missing or unusable Location, and null is returned either way.
        if (redirectsLeft == 0) {
            val text = uri.toString()
            Locale.getDefault()
            message = "URL $text follows too many redirects"
        } else {
            message = String.format(
                Locale.getDefault(), "URL %s returned %d without a valid redirect",
                uri.toString(), responseCode
            )
        }
        Diagnostics.warn(message)
        return null
    }

    /**
     * Returns the value of the greatest key not above key, or the first entry when key is below
     * all of them; it assumes at least one entry. level keeps the index between calls, so nearby
     * keys cost a few steps. With keys 0, 10 and 20 and the cursor at 0, key 15 moves it to index
     * 1; a later key 5 moves it back to 0.
     */
    fun valueFor(key: Int): Any? {
        when (kind) {
            7 -> {
                val values = value as SparseArray<*>
                if (level == -1) {
                    level = 0
                }
                while (true) {
                    val index = level
                    if (index <= 0 || key >= values.keyAt(index)) {
                        break
                    }
                    level--
                }
                // The downward loop has already placed the cursor at or below the answer; this
                // loop walks it forward past every key that is still not above the query.
                while (level < values.size() - 1 && key >= values.keyAt(level + 1)) {
                    level++
                }
                return values.valueAt(level)
            }
            else -> {
                val values = value as SparseArray<*>
                if (level == -1) {
                    level = 0
                }
                while (true) {
                    val index = level
                    if (index <= 0 || key >= values.keyAt(index)) {
                        break
                    }
                    level--
                }
                while (level < values.size() - 1 && key >= values.keyAt(level + 1)) {
                    level++
                }
                return values.valueAt(level)
            }
        }
    }

    /**
     * Joins the first level+1 entries of value, with extra holding the matching element indices. A
     * list descriptor adds "[i]" unless its index is -1, any other descriptor adds ".name" for an
     * index of 0 or more, a plain entry adds "['entry']", and the tombstone adds nothing. With a
     * class descriptor at index 2 named "items", then a list at index 3, the path is "$.items[3]".
     */
    fun getPath(): String {
        val builder = StringBuilder("\$")
        val depth = level + 1
        for (i in 0 until depth) {
            val element = (value as Array<Any?>)[i]
            if (element is SerialDescriptor) {
                val isList = element.kind == StructureKind.LIST
                val indices = extra as IntArray
                if (isList) {
                    if (indices[i] != -1) {
                        builder.append("[")
                        builder.append((extra as IntArray)[i])
                        builder.append("]")
                    }
                } else {
                    val index = indices[i]
                    if (index >= 0) {
                        builder.append(".")
                        builder.append(element.getElementName(index))
                    }
                }
            } else if (element !== PathTombstone.INSTANCE) {
                builder.append("['")
                builder.append(element)
                builder.append("']")
            }
        }
        return builder.toString()
    }

    /**
     * True only for an instance with no shader whose ColorStateList is stateful; gradient
     * instances always answer false.
     */
    fun isStateful(): Boolean {
        if (value as Shader? == null) {
            val colors = extra as ColorStateList?
            if (colors != null && colors.isStateful) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 20 renders as its path; every other kind uses the default Object text.
            20 -> getPath()
            else -> super.toString()
        }
    }

    /**
     * The number taken from level is post-incremented, so consecutive requests get consecutive
     * numbers. When the client has authentication info, an Authorization header is added; if
     * building it throws ParserException, the error goes to the client and the request is still
     * built without that header. Caller headers are added last.
     */
    fun buildRequest(method: Int, sessionId: String?, headers: Map<String, String?>, uri: Uri): RtspRequest {
        val client = extra as RtspClient
        val builder = HeadersBuilder(client.userAgent, sessionId, level++)
        if (client.authenticationInfo != null) {
            Assertions.checkNotNull(client.authUserInfo)
            try {
                builder.add(
                    "Authorization",
                    client.authenticationInfo.getAuthorizationHeader(client.authUserInfo, uri, method)
                )
            } catch (e: ParserException) {
                RtspClient.dispatchError(client, io.ktor.utils.io.p0_2(e, 0))
            }
        }
        for ((key, value) in headers) {
            builder.add(key, value)
        }
        // RTSP requests built here always have an empty body.
        return RtspRequest(uri, method, RtspHeaders(builder), "")
    }


    /**
     * Replacing an entry subtracts the old value's size before adding the new one's. With level
     * 10, replacing a value of size 5 by one of size 3 gives 10 - 5 + 3 = 8. Removing first also
     * moves the key to the end of the insertion order.
     */
    @Synchronized
    fun putSized(key: Any?, value: Any?) {
        val map = extra as LinkedHashMap<Any?, Any?>
        val previous = map.remove(key)
        level -= if (previous == null) 0 else (this.value as SizeCalculator).sizeOf(previous)
        map[key] = value
        level += (this.value as SizeCalculator).sizeOf(value)
    }


    /**
     * A missing key returns null and leaves level unchanged.
     */
    @Synchronized
    fun removeSized(key: Any?): Any? {
        val removed = (extra as LinkedHashMap<Any?, Any?>).remove(key)
        level -= if (removed == null) 0 else (value as SizeCalculator).sizeOf(removed)
        return removed
    }

    @Synchronized
    fun drainValues(filter: EntryFilter?): ArrayList<Any?> {
        val array = ArrayList<Any?>()
        // Entries the filter picks (all of them without one) leave in insertion order, and level is
        // lowered by each one's size. A filter takes CacheKeys: another key throws partway through,
        // and the entries removed by then stay removed.
        val iterator = (extra as LinkedHashMap<Any?, Any?>).entries.iterator()
        while (iterator.hasNext()) {
            val toEvict = iterator.next()
            if (filter != null && !filter.apply(toEvict.key as CacheKey)) continue
            array.add(toEvict.value)
            val current = level
            val evicted = toEvict.value
            level = current - (if (evicted == null) 0 else (value as SizeCalculator).sizeOf(evicted))
            iterator.remove()
        }
        return array
    }

    /**
     * Synchronized so readers see the total as left by the last completed synchronized update.
     */
    @Synchronized
    fun getLevel(): Int = level

    @Synchronized
    fun size2(): Int {
        return (extra as LinkedHashMap<Any?, Any?>).size
    }

    // Resends the last request with its headers, except the ones that are set per request.
    fun sendRequest() {
        // Needs a request recorded earlier by recordRequest; without one, this check fails before
        // anything is sent.
        Assertions.checkNotNull(value as RtspRequest?)
        val headers = (value as RtspRequest).headers.multimap
        val map = HashMap<String, String?>()
        val keys = (headers.map.keys as ImmutableSet).immutableIterator()
        while (true) {
            val iterator = keys as IndexedIterator
            if (!iterator.hasNext()) {
                break
            }
            val key = iterator.next() as String
            if ("CSeq" != key && "User-Agent" != key && "Session" != key && "Authorization" != key) {
                // For a header that appears more than once, only its last value is carried over to
                // the new request.
                map[key] = Iterables.getLast(headers.get(key)) as String?
            }
        }
        val request = value as RtspRequest
        // buildRequest supplies a fresh sequence number, the client's current session id and new
        // authorization, and recordRequest then sends the request and keeps it as the last one.
        recordRequest(buildRequest(request.method, (extra as RtspClient).sessionId, map, request.uri))
    }

    /**
     * The request must carry a numeric CSeq header, and no pending request may already use that
     * number; checkState rejects a duplicate. It is registered as pending before the message is
     * sent, so a reply can be matched, and it becomes the request that sendRequest repeats.
     */
    fun recordRequest(request: RtspRequest) {
        val cSeq = request.headers.get("CSeq")!!
        val key = cSeq.toInt()
        val client = extra as RtspClient
        val pendingRequests = client.pendingRequests
        Assertions.checkState(pendingRequests.get(key) == null)
        pendingRequests.append(key, request)
        val message = RtspMessageUtil.serializeRequest(request)
        client.messageChannel.send(message)
        value = request
    }

    /**
     * Mode 2 gives 2048, mode 3 gives 512 and any other mode gives 0.
     */
    fun getBufferSize(): Int {
        val mode = level
        if (mode != 2) {
            if (mode != 3) {
                return 0
            }
            return 512
        }
        return 2048
    }

    // Invokes the callback with the bounds of the first slot whose id matches.
    fun findSlot(id: Int, callback: RectConsumer) {
        // Ids are compared on their low 26 bits only, matching the mask addSlot uses when it
        // stores them.
        val targetId = id and 0x3ffffff
        val slots = value as LongArray
        val count = level
        var index = 0
        // Slots start every three longs, and the scan stops at the count in level, so unused spare
        // capacity at the end of the array is never read.
        while (index < slots.size - 2 && index < count) {
            if ((slots[index + 2].toInt() and 0x3ffffff) == targetId) {
                val first = slots[index]
                index++
                val second = slots[index]
                // The bounds are unpacked as addSlot packed them: a first long of (5 shl 32) or 7
                // gives left 5 and top 7.
                callback.invoke((first shr 32).toInt(), first.toInt(), (second shr 32).toInt(), second.toInt())
                return
            }
            index += 3
        }
    }

    // Each slot takes three longs: two packed bound pairs and a word of flags, the offset
    // to the previous slot of the same parent (bits 52..60), the parent id and the id.
    fun addSlot(
        id: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        parentId: Int,
        isLongPlay: Boolean,
        isEnabled: Boolean
    ) {
        val slots = value as LongArray
        val start = level
        val newSize = start + 3
        level = newSize
        val length = slots.size
        // The array grows when the new slot would end at or past its length, to double its size or
        // just enough, whichever is more. value and extra are grown to the same capacity, so both
        // arrays stay parallel. For example, a length of 6 with start 3 grows to 12.
        if (length <= newSize) {
            val capacity = Math.max(length * 2, newSize)
            value = Arrays.copyOf(slots, capacity)
            extra = Arrays.copyOf(extra as LongArray, capacity)
        }

        val values = value as LongArray
        // The low half is masked so that a negative top does not sign-extend into the upper 32
        // bits holding left; a top of -1 would otherwise overwrite left with all ones.
        values[start] = (left.toLong() shl 32) or (top.toLong() and 0xffffffffL)
        values[start + 1] = (right.toLong() shl 32) or (bottom.toLong() and 0xffffffffL)
        val parent = parentId and 0x3ffffff
        // Bit 63 is the enabled flag and bit 62 the long-play flag. Bit 61 is always set for new
        // slots, bits 52 to 60 start at 0, the parent id sits at bits 26 to 51 and the slot's own
        // id at bits 0 to 25.
        values[start + 2] = ((if (isEnabled) 1L else 0L) shl 63) or
                ((if (isLongPlay) 1L else 0L) shl 62) or
                (1L shl 61) or
                (0L shl 52) or
                (parent.toLong() shl 26) or
                (id and 0x3ffffff).toLong()

        // Searches backward for the nearest earlier slot whose own id equals parentId. Only that
        // slot's bits 52 to 60 are overwritten, with the distance in longs to the new slot, and
        // the search stops there. A parent at index 3 and a new slot at 12 store 9. Only the low 9
        // bits of the distance are kept, and a negative parentId skips the search entirely.
        if (parentId >= 0) {
            var i = start - 3
            while (i >= 0) {
                val flagsIndex = i + 2
                val flags = values[flagsIndex]
                if ((flags.toInt() and 0x3ffffff) == parent) {
                    values[flagsIndex] = (flags and (0x1ffL shl 52).inv()) or
                            (((start - i) and 0x1ff).toLong() shl 52)
                    return
                }
                i -= 3
            }
        }
    }

    /**
     * Every call throws NullPointerException; no state is read.
     */
    override fun l(): ReadableState {
        throw NullPointerException()
    }
}
