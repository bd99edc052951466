/*
 * Holds three untyped slots whose meaning is fixed by the constructor that fills them, with that
 * choice recorded as a numeric tag in headerIndex. Most methods cast the slots to the types their
 * own constructor stored, so a method only works on holders built by the matching constructor. The
 * shapes range from an ordered name/value list printed by toString, and a tree of child nodes
 * addressed by paths whose parent maps are kept in sync, to widget measuring, a shared view pool,
 * upload and crash reporting, network reachability and styled-attribute lookups. Companion members
 * hold a lazily made view pool and small helpers for app set ID storage, network changes and
 * styled attributes.
 */
package app.wrapper

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.room.withTransaction
import ads.task.TaskRunnable
import com.google.android.datatransport.Priority
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import app.cache.EntryCache
import app.common.Box
import app.common.CompositeHandler
import app.common.EnumIndex
import app.common.LogSink
import app.component.Backend
import app.component.BackendClient
import app.component.Clock
import app.constraint.measure.Measure
import app.constraint.measure.Measurer
import app.constraint.widgets.Widget
import app.constraint.widgets.WidgetContainer
import app.database.core.CompoundWrite
import app.dispatch.ScopedTask
import app.executor.DispatchingExecutor
import app.database.core.Path
import app.database.core.TreeVisitor
import app.database.core.WriteTree
import app.database.index.NeighborLookup
import app.database.snapshot.ChildKey
import app.database.snapshot.Index
import app.database.snapshot.NamedNode
import app.database.snapshot.Node
import app.database.util.TreeNode
import app.database.view.CacheNode
import app.graphics.Canvas
import app.graphics.drawscope.DrawScopeImpl
import app.graphics.unit.Density
import app.graphics.unit.LayoutDirection
import app.imaging.DefaultOptions
import app.imaging.ImageLoaderImpl
import app.imaging.LoaderCallbacks
import app.imaging.RequestOptions
import app.inject.ContextModule
import app.inject.Factory
import app.inject.ValueProvider
import app.installations.Installations
import app.dispatch3.TaskDispatcher
import app.measurement.MeasurementFlags
import app.measurement.MeasurementHost
import app.measurement.StatusEntry
import app.measurement.UploadCallback
import app.measurement.UploadResult
import app.measurement.UploadRow
import app.measurement.UploadScheduler
import app.measurement.UploadStatus
import app.media.ExtractorOutput
import app.media.SeekMap
import app.media.TrackOutput
import app.media.text.SubtitleParserFactory
import app.media.text.SubtitleTrackOutput
import app.metrics.MetricsConfig
import app.naming.NameSource
import app.network.NetworkObserver
import app.platform.AppInstance
import app.remoteconfig.ConfigFetcher
import app.remoteconfig.ConfigMetadata
import app.remoteconfig.ConfigStorage
import app.remoteconfig.RealtimeHandler
import app.settings.Environment
import app.buildings.ConditionalCallback
import app.buildings.FollowState
import app.buildings.SocialRepository
import app.support.Component
import app.tasks.PeriodicTask
import app.tasks.ServiceCall
import app.transport.TransportContext
import app.util.Cell
import app.util.ChainLink
import app.views.ViewUtils
import app.widget.DrawableManager
import app.widget.ViewListener
import com.velvovik.adapters.exchange.rendering.views.browser.AdBrowserActivity
import com.velvovik.adapters.exchange.rendering.views.webview.j_2
import com.talderex.isometricviewer.engine.EngineAction
import com.talderex.isometricviewer.engine.PointerCoordsUtil
import com.talderex.isometricviewer.engine.WorldLocks
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.internal.ads.a21
import com.google.android.gms.internal.ads.uf_2
import com.google.android.gms.internal.measurement.ob_2
import com.google.android.gms.internal.measurement.s0_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.n2_2
import com.moloco.sdk.p2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * An interface method only behaves when the holder was made by the constructor that fills the
 * slots that method reads. Otherwise its cast throws ClassCastException, or NullPointerException
 * when a null slot is cast to a non-null type.
 */
class TaggedHolder : AppSetIdClient, ExtractorOutput, NetworkObserver, NameSource, Factory, ValueEventListener,
    NeighborLookup, Component, UploadCallback, app.connection.LogWrapper, app.executor.RunnableDispatcher {

    /**
     * Variant tag set by every constructor; clone and toString branch on it, and subTree and
     * forEachDescendant create their child holders with tag 20. The values are labels only and
     * carry no order.
     */
    @JvmField
    val headerIndex: Int

    /**
     * First untyped slot; depending on the variant it holds a name, a Context, a LogSink, a
     * ChildKey, a list or another object, and each reader casts it to the type its variant stored.
     */
    @JvmField
    var selectorFn: Any? = null

    /**
     * Second untyped slot, such as a TypedArray, a parent holder, a Measure or a list head; for
     * variants 18 and 28 it stays on the head while secondSlot moves.
     */
    @JvmField
    var sectionTitle: Any? = null

    /**
     * Third untyped slot; some methods replace it after construction, as addHolder moves it to the
     * list tail, obtainView stores the view it created and resolveTypeface fills in a TypedValue.
     */
    @JvmField
    var secondSlot: Any? = null

    /**
     * Builds the list variants 18 and 28, or for any other tag a pair of screen objects; the name
     * string goes to selectorFn in all three branches.
     */
    constructor(selectorFn: String, headerIndex: Int) {
        this.headerIndex = headerIndex
        when (headerIndex) {
            18 -> {
                // Head and tail start as one empty sentinel node, so an empty list prints as
                // name{} and addHolder can always link after secondSlot.
                val cell = Cell()
                sectionTitle = cell
                secondSlot = cell
                this.selectorFn = selectorFn
            }
            28 -> {
                // Same sentinel layout as variant 18, but with a ChainLink that toString walks
                // through its next field.
                val link = ChainLink(14, false)
                sectionTitle = link
                secondSlot = link
                this.selectorFn = selectorFn
            }
            else -> {
                this.selectorFn = selectorFn
                val first: com.velvovik.internal.content.screen.d_2 =
                    com.velvovik.internal.content.screen.a_2(selectorFn)
                sectionTitle = first
                val second: com.velvovik.internal.content.screen.d_2 =
                    com.velvovik.internal.content.screen.b_2(null, selectorFn)
                secondSlot = second
                // Both screen objects are given this one CompositeHandler in u, so they share a
                // single instance.
                val handler = CompositeHandler(6, false)
                first.u = handler
                second.u = handler
            }
        }
    }

    /**
     * Sets only the tag and leaves all three slots null; sharedPool uses it with tag 4 and fills
     * the two view lists itself.
     */
    constructor(headerIndex: Int, flag: Boolean) {
        this.headerIndex = headerIndex
    }

    /**
     * Variant 12 keeps the scope, a MutableStateFlow seeded from j0_2.g and a StateFlow derived
     * from a flow builder.
     */
    constructor(scope: CoroutineScope, placement: Int) {
        headerIndex = 12
        selectorFn = scope
        val state = MutableStateFlow(com.moloco.sdk.internal.publisher.j0_2.g(placement, scope, null))
        sectionTitle = state
        // WhileSubscribed with Long.MAX_VALUE as the stop timeout keeps the upstream flow running
        // after the last subscriber leaves, and the derived flow shows state.value.value until the
        // upstream emits.
        @Suppress("UNCHECKED_CAST")
        secondSlot = flow(androidx.lifecycle.n0_2(this, null, 23) as suspend FlowCollector<Any?>.() -> Unit)
            .stateIn(scope, SharingStarted.WhileSubscribed(Long.MAX_VALUE), state.value.value)
    }

    /**
     * Tag 22 puts only an EntryCache(15) in secondSlot; any other tag fills two b_2 objects and an
     * empty list.
     */
    constructor(headerIndex: Int) {
        this.headerIndex = headerIndex
        when (headerIndex) {
            22 -> secondSlot = EntryCache(15)
            else -> {
                selectorFn = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                sectionTitle = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                secondSlot = ArrayList<Any?>()
            }
        }
    }

    /**
     * Tag 14 holds the application context with default and new request options; any other tag
     * sets up two single-thread executors and a repeating task.
     */
    constructor(context: Context, headerIndex: Int) {
        this.headerIndex = headerIndex
        when (headerIndex) {
            14 -> {
                // Keeping applicationContext means a short-lived Context passed in is not held by
                // this object.
                selectorFn = context.applicationContext
                sectionTitle = DefaultOptions.DEFAULT
                secondSlot = RequestOptions()
            }
            else -> {
                // Every slot is assigned before the task is scheduled, because the zero initial
                // delay lets PeriodicTask start on the scheduler thread with this holder
                // immediately.
                val scheduler = Executors.newSingleThreadScheduledExecutor()
                sectionTitle = scheduler
                secondSlot = Executors.newSingleThreadExecutor()
                selectorFn = context
                // Runs once right away and then once a day.
                scheduler.scheduleAtFixedRate(PeriodicTask(this, 7), 0L, 86400L, TimeUnit.SECONDS)
            }
        }
    }

    /**
     * Variant 5 backs onClose: the context decides how a close is carried out, the web view is
     * what gets moved and the controller receives the new state.
     */
    constructor(
        context: Context,
        controller: com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2,
        webView: j_2
    ) {
        headerIndex = 5
        selectorFn = context
        sectionTitle = webView
        secondSlot = controller
    }

    /**
     * Variant 9 stores Environment.DEFAULT and two Lazy values, so each ob_2 initializer runs only
     * on the first read of its Lazy and, in the default synchronized mode, at most once.
     */
    constructor(client: s0_2, name: String) {
        headerIndex = 9
        selectorFn = Environment.DEFAULT
        sectionTitle = lazy(ob_2(this, client, 1))
        secondSlot = lazy(ob_2(this, name, 0))
    }

    /**
     * Variant 10 feeds requestAndPurge: store holds the events, while client and callback send the
     * request; the config argument is not kept.
     */
    constructor(
        client: com.moloco.sdk.acm.http.f_2,
        store: com.moloco.sdk.acm.db.g_2,
        config: MetricsConfig,
        callback: com.moloco.sdk.acm.http.a_2
    ) {
        headerIndex = 10
        selectorFn = client
        sectionTitle = store
        secondSlot = callback
    }

    /**
     * Stores the three values as given; subTree and forEachDescendant call it with tag 20 as child
     * key, parent holder and tree node.
     */
    constructor(headerIndex: Int, first: Any?, second: Any?, third: Any?) {
        this.headerIndex = headerIndex
        selectorFn = first
        sectionTitle = second
        secondSlot = third
    }

    /**
     * Variant 8 keeps the original, a clone of it and an empty list that clone() fills with clones
     * of its entries.
     */
    constructor(original: com.google.android.gms.internal.measurement.b_2) {
        headerIndex = 8
        selectorFn = original
        sectionTitle = original.clone()
        secondSlot = ArrayList<Any?>()
    }

    /**
     * Variant 13 keeps both lists and the value returned by l1_2.a().
     */
    constructor(first: List<*>, second: List<*>) {
        headerIndex = 13
        val renderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l1_2.a()
        selectorFn = first
        sectionTitle = second
        secondSlot = renderer
    }

    /**
     * Variant 3 pairs a main-looper Handler with a DispatchingExecutor built on this holder and
     * wraps the given service in a ScopedTask.
     */
    constructor(service: ExecutorService) {
        headerIndex = 3
        sectionTitle = Handler(Looper.getMainLooper())
        secondSlot = DispatchingExecutor(this, 0)
        selectorFn = ScopedTask(service, 0)
    }

    /**
     * Variant 2 wraps an ExtractorOutput; the SparseArray caches one SubtitleTrackOutput per track
     * id for track().
     */
    constructor(output: ExtractorOutput, parserFactory: SubtitleParserFactory) {
        headerIndex = 2
        selectorFn = output
        sectionTitle = parserFactory
        secondSlot = SparseArray<SubtitleTrackOutput>()
    }

    /**
     * The same LinkedHashSet object is kept in selectorFn and passed to RealtimeHandler, so
     * listeners added through this holder are seen by the handler; the set keeps insertion order
     * and ignores duplicates.
     */
    constructor(
        app: AppInstance,
        installations: Installations,
        fetcher: ConfigFetcher,
        storage: ConfigStorage,
        context: Context,
        metadata: ConfigMetadata,
        executor: ScheduledExecutorService
    ) {
        headerIndex = 29
        val listeners = LinkedHashSet<Any?>()
        selectorFn = listeners
        secondSlot = RealtimeHandler(app, installations, fetcher, storage, context, listeners, metadata, executor)
        sectionTitle = executor
    }

    /**
     * Variant 16 exposes the DrawScopeImpl's drawParams through the setters and getters below.
     */
    constructor(drawScope: DrawScopeImpl) {
        headerIndex = 16
        secondSlot = drawScope
        selectorFn = CompositeHandler(this, 23)
    }

    /**
     * Variant 26 wraps a TypedArray, normally from obtain(); the resolve methods read it and
     * recycleTypedArray must come last, since a recycled TypedArray must not be read again.
     */
    constructor(context: Context, typedArray: TypedArray) {
        headerIndex = 26
        selectorFn = context
        sectionTitle = typedArray
    }

    constructor(context: Context, locationManager: LocationManager) {
        headerIndex = 19
        secondSlot = PointerCoordsUtil()
        selectorFn = context
        sectionTitle = locationManager
    }

    /**
     * Variant 24: the callback is stored before it is registered so shutdown can unregister that
     * exact object, and the request asks only for networks with capability 12, the same test
     * isOnline applies.
     */
    constructor(manager: ConnectivityManager, callbacks: LoaderCallbacks) {
        headerIndex = 24
        selectorFn = manager
        sectionTitle = callbacks
        val callback = uf_2(this, 5)
        secondSlot = callback
        manager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
    }

    /**
     * Variant 1 serves the widget methods with a reusable list of widgets to measure, one shared
     * Measure and the root container.
     */
    constructor(container: WidgetContainer) {
        headerIndex = 1
        selectorFn = ArrayList<Widget>()
        sectionTitle = Measure()
        secondSlot = container
    }

    /**
     * Variant 7 pairs two strings with an unset AtomicBoolean that reportOnce flips.
     */
    constructor(first: String, second: String) {
        headerIndex = 7
        secondSlot = AtomicBoolean(false)
        selectorFn = first
        sectionTitle = second
    }

    /**
     * After this call resolveColorStateList, resolveDrawable, resolveCachedDrawable and
     * resolveTypeface must not be used on this holder.
     */
    fun recycleTypedArray() {
        (sectionTitle as TypedArray).recycle()
    }

    /**
     * Builder-style setter for the transport variant: null is rejected immediately with
     * NullPointerException, while build() only reports a backend name that was never set.
     */
    fun setBackendName(source: String?) {
        if (source != null) {
            selectorFn = source
            return
        }
        throw NullPointerException("Null backendName")
    }

    /**
     * Stores the Canvas in drawParams of the variant-16 DrawScopeImpl; getConfigCallback reads the
     * same field back.
     */
    fun setConfigCallback(canvas: Canvas) {
        (secondSlot as DrawScopeImpl).drawParams.canvas = canvas
    }

    fun setDensity(density: Density) {
        (secondSlot as DrawScopeImpl).drawParams.density = density
    }

    fun setLayoutDirection(direction: LayoutDirection) {
        (secondSlot as DrawScopeImpl).drawParams.layoutDirection = direction
    }

    /**
     * Writes drawParams.size, the field getDurationMillis reads, so the two methods round-trip the
     * same Long.
     */
    fun setDurationMillis(millis: Long) {
        (secondSlot as DrawScopeImpl).drawParams.size = millis
    }

    /**
     * Saves the container's minimum width and height, sets both to 0 while the new width and
     * height are applied, then restores them. A negative saved minimum is restored as 0, so -5
     * becomes 0 and 40 stays 40. The layout then runs on the root in secondSlot, which need not be
     * the container passed in.
     */
    fun solveLinearSystem(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        // measurePass is set before layout() so the root lays out using the pass number the caller
        // chose.
        val root = secondSlot as WidgetContainer
        root.measurePass = pass
        root.layout()
    }

    /**
     * Walks the path one key at a time, creating a chain of tag-20 holders of key, parent and
     * node. Existing child nodes are reused; a missing key gets a new empty TreeNode that its
     * parent's map does not hold until updateParents runs. For path a/b the result is the holder
     * for b, whose getPath() is a/b; an empty path returns this holder.
     */
    fun subTree(path: Path): TaggedHolder {
        var remaining = path
        var front = remaining.getFront()
        var tree = this
        while (true) {
            val node = tree.secondSlot as TreeNode
            if (front == null) {
                return tree
            }
            // Reading the map without inserting means walking a path leaves the tree unchanged.
            val child = if (node.children.containsKey(front)) node.children[front] as TreeNode else TreeNode()
            tree = TaggedHolder(20, front, tree, child)
            remaining = remaining.popFront()
            front = remaining.getFront()
        }
    }

    /**
     * Formats only when arguments are given, so a message with a literal % and no arguments is
     * kept as is. With tag Sync, message n=%d and argument 3 the result is Sync - n=3; with a null
     * tag the prefix is left out.
     */
    fun formatMessage(message: String, vararg args: Any?): String {
        var message = message
        val tagText = secondSlot as String?
        if (args.isNotEmpty()) {
            message = String.format(message, *args)
        }
        return if (tagText == null) {
            message
        } else {
            "$tagText - $message"
        }
    }

    /**
     * Collects every direct child whose horizontal or vertical behavior is 3 into the list in
     * selectorFn, then flags the container's dependencies for rebuilding.
     */
    fun updateHierarchy(container: WidgetContainer) {
        @Suppress("UNCHECKED_CAST")
        val variableWidgets = selectorFn as ArrayList<Widget>
        // Clearing first keeps repeated calls from collecting the same widget twice.
        variableWidgets.clear()
        val count = container.children.size
        for (index in 0 until count) {
            val widget = container.children[index] as Widget
            val behaviors = widget.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                variableWidgets.add(widget)
            }
        }
        container.dependencies.needsRebuild = true
    }

    /**
     * Pushes this node's presence up the tree: an empty node, with no value and no children, is
     * removed from its parent's map and a non-empty one is added, then the parent repeats the
     * check. The walk stops at the root or at the first parent whose map already agrees, so
     * removing the last leaf under a/b can prune b and then a in one call.
     */
    fun updateParents() {
        val node = secondSlot as TreeNode
        val parent = sectionTitle as TaggedHolder?
        if (parent != null) {
            val name = selectorFn as ChildKey?
            val parentNode = parent.secondSlot as TreeNode
            val empty = node.value == null && node.children.isEmpty()
            val children = parentNode.children
            val containsKey = children.containsKey(name)
            if (empty && containsKey) {
                children.remove(name)
                parent.updateParents()
                return
            }
            if (!empty && !containsKey) {
                children[name] = node
                parent.updateParents()
            }
        }
    }

    /**
     * Writes at level 3 with the tag from sectionTitle and the current time; formatMessage gets no
     * arguments here, so a % in the text stays literal.
     */
    fun logInfo(message: String) {
        val text = formatMessage(message)
        val sink = selectorFn as LogSink
        val tag = sectionTitle as String?
        sink.write(3, tag, text, System.currentTimeMillis())
    }

    /**
     * Hands out a view from the lists that sharedPool sets up. A recycled view is detached from
     * its parent and moved from the recycled list to the in-use list, and the last in-use entry is
     * returned. Otherwise a new view is made according to viewType, stored in secondSlot and added
     * to the in-use list unless already present. A null context throws before either list is
     * touched.
     */
    @Throws(com.velvovik.adapters.exchange.api.exceptions.b_2::class)
    fun obtainView(
        context: Context?,
        videoConfig: com.velvovik.adapters.exchange.rendering.video.k?,
        viewType: Int,
        listener: ViewListener?
    ): View {
        @Suppress("UNCHECKED_CAST")
        val inUse = selectorFn as ArrayList<View?>
        @Suppress("UNCHECKED_CAST")
        val recycled = sectionTitle as ArrayList<View?>?
        if (context == null) {
            throw com.velvovik.adapters.exchange.api.exceptions.b_2("Context is null")
        }
        if (recycled != null && recycled.size > 0) {
            val view = recycled[0]
            ViewUtils.removeFromParent(view)
            if (!inUse.contains(view)) {
                inUse.add(view)
            }
            recycled.remove(view)
            return inUse[inUse.size - 1] as View
        }
        // viewType becomes an ordinal that is looked up in the b_2.a table; results 1, 2 and 3
        // each create a different view class from the context, and only 3 receives videoConfig.
        when (com.velvovik.adapters.exchange.rendering.models.b_2.a[EnumIndex.ordinalOf(viewType)]) {
            1 -> secondSlot = com.velvovik.adapters.exchange.rendering.views.webview.c_2(context, listener)
            2 -> secondSlot = com.velvovik.adapters.exchange.rendering.views.webview.e_2(context, listener)
            3 -> secondSlot = com.velvovik.adapters.exchange.rendering.video.f_2(context, videoConfig)
            else -> {
            }
        }
        val created = secondSlot as FrameLayout?
        if (!inUse.contains(created) && !recycled!!.contains(created)) {
            inUse.add(created)
        }
        return secondSlot as FrameLayout
    }

    /**
     * From expanded or resized the web view is taken out of its current host and the controller is
     * given default; from default a task is posted to the main looper and the controller is given
     * hidden; any other state does nothing.
     */
    fun onClose(state: String) {
        val controller = secondSlot as com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2
        val webView = sectionTitle as j_2
        when (state) {
            "expanded", "resized" -> {
                val context = selectorFn as Context
                // The host decides the path: a browser activity is finished, a dialog gets c() and
                // the web view's dialog reference is cleared, and otherwise the view is pulled out
                // of its parent.
                if (context is AdBrowserActivity) {
                    context.finish()
                } else if (webView.getDialog() != null) {
                    webView.getDialog().c()
                    webView.setDialog(null)
                } else {
                    val parent: ViewGroup? = webView.parent as FrameLayout?
                    if (parent != null) {
                        parent.removeView(webView)
                    } else {
                        ViewUtils.removeFromParent(webView)
                    }
                    // When a preloaded container exists, the web view goes back into it at index 0
                    // and the container is made visible; the former parent is then removed from
                    // controller.d() when that is non-null.
                    val preloadedListener =
                        webView.getPreloadedListener() as com.velvovik.adapters.exchange.rendering.views.webview.d_2?
                    if (preloadedListener != null) {
                        preloadedListener.addView(webView, 0)
                        preloadedListener.visibility = View.VISIBLE
                    }
                    if (controller.d() != null) {
                        controller.d().removeView(parent)
                    }
                }
                controller.c("default")
            }
            "default" -> {
                Handler(Looper.getMainLooper())
                    .post(com.velvovik.adapters.exchange.rendering.mraid.methods.d_2(this, 1))
                controller.c("hidden")
            }
            else -> return
        }
    }

    /**
     * Builds directory/name.pb from the two providers. The capacity adds 1 for the slash and 3 for
     * .pb, so files and cfg give capacity 12 and files/cfg.pb; a null value is counted and written
     * as the text null.
     */
    fun protoFile(): File {
        val directory = (sectionTitle as ValueProvider).get() as String?
        val name = (secondSlot as ValueProvider).get() as String?
        val capacity = directory.toString().length + 1 + name.toString().length + 3
        val path = StringBuilder(capacity).append(directory).append("/").append(name).append(".pb").toString()
        return File(path)
    }

    /**
     * Links a new Cell after the current tail of the variant-18 list, makes it the tail and sets
     * its value and name; insertion order is kept and duplicate names are allowed.
     */
    fun addHolder(value: Any?, name: String?) {
        val cell = Cell()
        (secondSlot as Cell).third = cell
        secondSlot = cell
        cell.second = value
        cell.first = name
    }

    /**
     * Throws ClassCastException if selectorFn holds anything other than a String.
     */
    override fun name(): String? {
        return selectorFn as String?
    }

    /**
     * HTTP 200, 204 or 304 with no error counts as SUCCESS, and a 200 that arrives with an error
     * is still a failure. Other results are BACKOFF when their code is in the comma-separated flag
     * list and FAILURE otherwise, so flag 429,503 with code 503 gives BACKOFF. The status is then
     * sent through the service client before the result is published to the AtomicReference.
     */
    override fun onComplete(url: String?, responseCode: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        val scheduler = selectorFn as UploadScheduler
        scheduler.checkOnWorkerThread()
        val row = secondSlot as UploadRow
        val result: UploadResult
        if ((responseCode == 200 || responseCode == 204 || responseCode == 304) && error == null) {
            val logger = (scheduler.host as MeasurementHost).logger
            MeasurementHost.checkInitialized(logger)
            logger.verbose.record(row.rowId, "[sgtm] Upload succeeded for row_id")
            result = UploadResult.SUCCESS
        } else {
            val logger = (scheduler.host as MeasurementHost).logger
            MeasurementHost.checkInitialized(logger)
            logger.warning.record("[sgtm] Upload failed for row_id. response, exception", row.rowId, responseCode, error)
            // Response codes listed in this flag are retried later instead of being dropped.
            result = if ((MeasurementFlags.BACKOFF_RESPONSE_CODES.get(null) as String).split(",")
                    .contains(responseCode.toString())
            ) {
                // Entries are compared as whole strings after splitting, so code 50 does not match
                // an entry 503.
                UploadResult.BACKOFF
            } else {
                UploadResult.FAILURE
            }
        }
        @Suppress("UNCHECKED_CAST")
        val statusRef = sectionTitle as AtomicReference<Any?>
        val client = (scheduler.host as MeasurementHost).serviceClient()
        val rowId = row.rowId
        // The status carries the row id, the numeric code of the result and the row's metadata.
        val status = UploadStatus(rowId, result.code, row.metadata)
        client.checkOnWorkerThread()
        client.checkInitialized()
        val appData = client.buildAppData(true)
        client.runOnService(ServiceCall(client, appData, status, false, 21))
        val logger = (scheduler.host as MeasurementHost).logger
        MeasurementHost.checkInitialized(logger)
        logger.verbose.record("[sgtm] Updated status for row_id", rowId, result)
        // Setting the result and calling notifyAll under the reference's monitor wakes threads
        // waiting on that same object; doing it last means waiters see a result only after the
        // status was handed to the service.
        synchronized(statusRef) {
            statusRef.set(result)
            (statusRef as java.lang.Object).notifyAll()
        }
    }

    /**
     * Only variant 8 can be cloned. The copy is built from a clone of selectorFn, which its
     * constructor clones again for sectionTitle, and each list entry is cloned into the copy's
     * list, so this holder's own sectionTitle is not copied.
     */
    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        when (headerIndex) {
            8 -> {
                val copy = TaggedHolder((selectorFn as com.google.android.gms.internal.measurement.b_2).clone())
                @Suppress("UNCHECKED_CAST")
                for (entry in secondSlot as ArrayList<com.google.android.gms.internal.measurement.b_2>) {
                    @Suppress("UNCHECKED_CAST")
                    (copy.secondSlot as ArrayList<Any?>).add(entry.clone())
                }
                return copy
            }
            // This class is not Cloneable, so every other variant fails like Object.clone().
            else -> throw CloneNotSupportedException()
        }
    }

    /**
     * Returns true at the first network that reports capability 12; no networks, or none with it,
     * gives false.
     */
    override fun isOnline(): Boolean {
        val manager = selectorFn as ConnectivityManager
        val allNetworks = manager.allNetworks
        for (network in allNetworks) {
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(12)) {
                return true
            }
        }
        return false
    }

    /**
     * Finds the child next to node in index order once pending writes are applied. If the visible
     * writes at the path form a complete node, its children are used; otherwise the cached node,
     * from secondSlot or the CacheNode, has the writes applied; with neither, null is returned.
     * With children a, b, c, d and node b, forward gives c and reverse gives a.
     */
    override fun findNeighbor(index: Index, node: NamedNode, reverse: Boolean): NamedNode? {
        var cached = secondSlot as Node?
        if (cached == null) {
            cached = (sectionTitle as CacheNode).getNode()
        }
        val ref = selectorFn as a21
        val writeTree = ref.e as WriteTree
        val path = ref.d as Path
        val write = (writeTree.visibleWrites as CompoundWrite).childWrite(path)
        var candidates: Iterable<*>? = write.completeNodeAt(Path.EMPTY)
        var best: NamedNode? = null
        if (candidates == null) {
            if (cached == null) {
                return best
            }
            candidates = write.applyTo(cached)
        }
        @Suppress("UNCHECKED_CAST")
        for (candidate in candidates as Iterable<NamedNode>) {
            // A candidate must lie strictly beyond node on the chosen side and strictly closer
            // than the current best, so node itself never qualifies and ties keep the earlier
            // candidate.
            if ((if (reverse) index.compare(node, candidate) else index.compare(candidate, node)) > 0
                && (best == null || (if (reverse) index.compare(best, candidate) else index.compare(candidate, best)) < 0)
            ) {
                best = candidate
            }
        }
        return best
    }

    override fun endTracks() {
        (selectorFn as ExtractorOutput).endTracks()
    }

    /**
     * Loads the stored events in a Room transaction, turns each recent event into a count or a
     * timer and sends both lists in one request. When nothing is left after filtering it returns
     * success with a fixed message and sends nothing. Success and failure are logged, and the
     * client's Result is returned unchanged.
     */
    suspend fun requestAndPurge(): Result<String> {
        val store = sectionTitle as com.moloco.sdk.acm.db.g_2
        @Suppress("UNCHECKED_CAST")
        val events = store.a.withTransaction(
            TaskDispatcher(store, 15) as suspend () -> List<com.moloco.sdk.acm.db.b_2>
        )
        com.moloco.sdk.acm.services.c_2.g("RequestAndPurgeDB", events.size.toString() + " events processed.")
        val timers = ArrayList<Any?>()
        val counts = ArrayList<Any?>()
        for (event in events) {
            val value = event.e
            val tags = event.f
            val eventName = event.b
            // Events older than 12 minutes are skipped.
            if (System.currentTimeMillis() - event.c >= 720L * 1000) {
                continue
            }
            val type = event.d
            // The event type is mapped through the b_2.a table: 1 builds a count whose value goes
            // to Long and then Int, so a value outside the Int range wraps, and 2 builds a timer
            // that keeps the Long; any other result throws NoWhenBranchMatchedException.
            when (com.moloco.sdk.acm.eventprocessing.b_2.a[EnumIndex.ordinalOf(type)]) {
                1 -> {
                    val builder = n2_2.e()
                    builder.d(eventName)
                    builder.a(tags)
                    if (value != null) {
                        builder.c(value.toLong().toInt())
                    }
                    counts.add(builder.build())
                }
                2 -> {
                    val builder = p2.e()
                    builder.d(eventName)
                    builder.a(tags)
                    if (value != null) {
                        builder.c(value.toLong())
                    }
                    timers.add(builder.build())
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val request = a21(12, counts, timers)
        if (counts.isEmpty() && timers.isEmpty()) {
            return Result.success("No metrics to process")
        }
        val client = selectorFn as com.moloco.sdk.acm.http.f_2
        val callback = secondSlot as com.moloco.sdk.acm.http.a_2
        val result: Result<String> = client.b(request, callback)
        if (result.isSuccess) {
            com.moloco.sdk.acm.services.c_2.g("RequestAndPurgeDB", "Request Success")
        }
        val failure = result.exceptionOrNull()
        if (failure != null) {
            com.moloco.sdk.acm.services.c_2.c("RequestAndPurgeDB", "Request failure: " + failure.message)
        }
        return result
    }

    /**
     * For each entry of the list in selectorFn, walks the throwable and its causes, at most 20
     * deep and stopping at a cause already seen, looking for a stack frame whose class name l_2.a
     * accepts. The first match records crash_detected, logs the crash, passes it to the reporting
     * service and returns. If no frame matches in any pass, only App Crashed is logged.
     */
    fun handleCrash(throwable: Throwable) {
        @Suppress("UNCHECKED_CAST")
        for (filter in selectorFn as List<com.moloco.sdk.internal.error.crash.filters.a_2>) {
            // An identity-based set stops the walk when a cause chain loops back to an earlier
            // throwable, comparing exact objects instead of equals.
            val seen = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
            var cause: Throwable? = throwable
            var depth = 0
            while (cause != null && depth < 20 && seen.add(cause)) {
                for (element in cause.stackTrace) {
                    if (com.moloco.sdk.internal.error.crash.l_2.a(element.className)) {
                        MolocoLogger.error("MolocoSDKExceptionFilter", "SDK detected in stacktrace")
                        (secondSlot as com.moloco.sdk.acm.recorder.c_2).a(com.moloco.sdk.acm.d_2("crash_detected"))
                        val reporting = sectionTitle as Cell
                        MolocoLogger.error("ErrorReportingApi", "SDK Crashed", throwable)
                        val service = (reporting.first as Function0<*>).invoke() as com.moloco.sdk.internal.error.crash.j_2?
                        if (service != null && service.q.compareAndSet(false, true)) {
                            try {
                                run report@{
                                    val config = service.r
                                    if (config == null) {
                                        MolocoLogger.debug("CrashReportingService", "onCrash ignored \u2014 reporting not enabled")
                                        return@report
                                    }
                                    val visited = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
                                    var current: Throwable? = throwable
                                    var level = 0
                                    // The same bounded walk drops crashes with frames from the
                                    // crash pipeline package, so a failure inside reporting is not
                                    // reported again.
                                    while (current != null && level < 20 && visited.add(current)) {
                                        for (frame in current.stackTrace) {
                                            if (frame.className.startsWith("com.moloco.sdk.internal.error.crash", false)) {
                                                MolocoLogger.debug(
                                                    "CrashReportingService",
                                                    "onCrash ignored \u2014 crash originates in the crash pipeline (self-crash guard)"
                                                )
                                                return@report
                                            }
                                        }
                                        current = current.cause
                                        level++
                                    }
                                    val metrics = service.l
                                    // Recording this metric is best effort: any error is swallowed
                                    // so the report is still written.
                                    try {
                                        metrics.a.a(com.moloco.sdk.acm.d_2("moloco_crash_detected"))
                                    } catch (ignored: Throwable) {
                                    }
                                    val report = service.b.createReport(
                                        throwable, Thread.currentThread(),
                                        config.e as com.moloco.sdk.internal.error.crash.model.CrashMetadata,
                                        (service.m.invoke() as Number).toLong()
                                    )
                                    // Persisting yields a row id or null; delivery is queued only
                                    // when a row id is returned and the
                                    // CrashReportingWmDeliveryDisabled key is absent from the
                                    // settings map.
                                    val rowId = service.c.a(
                                        report,
                                        (config.e as com.moloco.sdk.internal.error.crash.model.CrashMetadata).appVersion,
                                        config.d as String, (service.m.invoke() as Number).toLong()
                                    )
                                    if (rowId != null) {
                                        val id: Long = rowId
                                        val settings = service.f
                                        val deliveryDisabled = settings.b.containsKey("CrashReportingWmDeliveryDisabled")
                                        MolocoLogger.info(
                                            "CrashReportingService",
                                            "Moloco crash captured \u2014 eventId=" + report.a + ", rowId=" + id +
                                                ", endpoint=" + (config.d as String) + ", wmEnqueue=" + !deliveryDisabled
                                        )
                                        if (!deliveryDisabled) {
                                            val delivery = service.d
                                            val eventId = report.a
                                            delivery.b(id, 0L, eventId, 2)
                                        }
                                        return@report
                                    }
                                    MolocoLogger.warn(
                                        "CrashReportingService",
                                        "Moloco crash captured but not persisted (eventId=" + report.a + ")"
                                    )
                                }
                            } catch (failure: Throwable) {
                                // The on_crash error is recorded before the flag is reset, and the
                                // finally clears the flag even if that recording throws.
                                try {
                                    service.l.b("on_crash")
                                    MolocoLogger.error("CrashReportingService", "Crash reporting failed", failure)
                                } finally {
                                    service.q.set(false)
                                }
                                return
                            }
                            service.q.set(false)
                            return
                        }
                        return
                    }
                }
                cause = cause.cause
                depth++
            }
        }
        MolocoLogger.error("CrashHandlerService", "App Crashed")
    }

    /**
     * The caller gets source.task at once, while the TaskRunnable that receives the source runs on
     * the executor stored in secondSlot.
     */
    override fun getAppSetIdInfo(): Task<AppSetIdInfo> {
        val source = TaskCompletionSource<AppSetIdInfo>()
        (secondSlot as ExecutorService).execute(TaskRunnable(3, this, source))
        return source.task
    }

    /**
     * Ignored once the shared flag is false; otherwise the database error becomes a failure
     * delivered through a ConditionalCallback built on the same flag.
     */
    override fun onCancelled(error: DatabaseError) {
        val active = selectorFn as Ref.BooleanRef
        if (!active.element) {
            return
        }
        val exception = error.toException()
        val engine = secondSlot as EngineAction
        SocialRepository.deliver(ConditionalCallback(active, engine, 2), Result.failure<Any?>(exception))
    }

    /**
     * Turns a follow snapshot into a FollowState while the listener is active and the signed-in
     * user's uid still equals the one in sectionTitle; a changed or missing user delivers
     * social_auth_changed instead.
     */
    override fun onDataChange(snapshot: DataSnapshot) {
        val engine = secondSlot as EngineAction
        val active = selectorFn as Ref.BooleanRef
        if (!active.element) {
            return
        }
        val user = SocialRepository.auth().currentUser
        var revisionNumber: Number? = null
        if ((if (user != null) user.uid else null) != sectionTitle as String?) {
            SocialRepository.deliver(
                ConditionalCallback(active, engine, 0),
                Result.failure<Any?>(IllegalStateException("social_auth_changed"))
            )
            return
        }
        // following is true only for a stored Boolean true; notifications is on when missing but
        // always off when not following. A revision that is not a number or is negative becomes 0,
        // so following true with followRevision -3 gives notifications true and revision 0.
        val following = snapshot.child("following").value == true
        val notifications = following && snapshot.child("notifications").value != false
        val rawRevision = snapshot.child("followRevision").value
        if (rawRevision is Number) {
            revisionNumber = rawRevision
        }
        var revision = 0L
        if (revisionNumber != null) {
            val longValue = revisionNumber.toLong()
            if (longValue >= 0L) {
                revision = longValue
            }
        }
        val callback = ConditionalCallback(active, engine, 1)
        val state = FollowState(8, following, notifications, revision)
        SocialRepository.deliver(callback, Result.success(state))
    }

    /**
     * Lists every missing required property, so with neither backend name nor priority set the
     * message ends in backendName priority; the extras bytes in sectionTitle may be null.
     */
    fun build(): TransportContext {
        var missing = if (selectorFn as String? == null) {
            " backendName"
        } else {
            ""
        }
        if (secondSlot as Priority? == null) {
            missing = missing + " priority"
        }
        if (missing.isEmpty()) {
            return TransportContext(selectorFn as String, sectionTitle as ByteArray?, secondSlot as Priority)
        }
        throw IllegalStateException("Missing required properties:" + missing)
    }

    /**
     * compareAndSet makes releaseToken run at most once per holder, even when several threads call
     * this.
     */
    fun reportOnce() {
        if ((secondSlot as AtomicBoolean).compareAndSet(false, true)) {
            WorldLocks.releaseToken(selectorFn as String, sectionTitle as String)
        }
    }

    /**
     * Only when isDebugEnabled holds is the message formatted and written at level 1, with a given
     * throwable's stack trace appended after a newline; otherwise the arguments are never
     * formatted.
     */
    fun logDebug(throwable: Throwable?, msg: String, vararg args: Any?) {
        if (isDebugEnabled()) {
            var text = formatMessage(msg, *args)
            if (throwable != null) {
                val sw = StringWriter()
                throwable.printStackTrace(PrintWriter(sw))
                text = text + "\n" + sw.toString()
            }
            val sink = selectorFn as LogSink
            val tag = sectionTitle as String?
            sink.write(1, tag, text, System.currentTimeMillis())
        }
    }

    /**
     * Always writes at level 4: the message, a newline, then the full stack trace.
     */
    fun logError(message: String, throwable: Throwable) {
        val text = formatMessage(message)
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw))
        val trace = sw.toString()
        val sink = selectorFn as LogSink
        val tag = sectionTitle as String?
        sink.write(4, tag, text + "\n" + trace, System.currentTimeMillis())
    }

    /**
     * Visits the subtree depth-first in pre-order; with includeSelf false the starting node is
     * skipped, but every descendant is visited. Each child gets a new tag-20 holder, so getPath on
     * a visited holder returns its full path.
     */
    fun forEachDescendant(visitor: Box, includeSelf: Boolean) {
        if (includeSelf) {
            (visitor.content as TreeVisitor).visitTree(this)
        }
        // Copying the entries into an array first lets the visitor change this node's children map
        // without breaking the loop.
        val entries = (secondSlot as TreeNode).children.entries.toTypedArray()
        for (index in entries.indices) {
            val entry = entries[index] as Map.Entry<*, *>
            TaggedHolder(20, entry.key as ChildKey, this, entry.value as TreeNode).forEachDescendant(visitor, true)
        }
    }

    fun getConfigCallback(): Canvas {
        return (secondSlot as DrawScopeImpl).drawParams.canvas
    }

    /**
     * A non-zero resource id is resolved through AppCompatResources first; the TypedArray is asked
     * when the attribute has no value, the id is 0 or the compat lookup returns null.
     */
    fun resolveColorStateList(index: Int): ColorStateList? {
        val array = sectionTitle as TypedArray
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                val csl: ColorStateList? = AppCompatResources.getColorStateList(selectorFn as Context, resourceId)
                if (csl != null) {
                    return csl
                }
            }
        }
        return array.getColorStateList(index)
    }

    /**
     * Same order as resolveColorStateList, except that the compat result is returned even when
     * null; the TypedArray is asked only when there is no resource id.
     */
    fun resolveDrawable(index: Int): Drawable? {
        val array = sectionTitle as TypedArray
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                return AppCompatResources.getDrawable(selectorFn as Context, resourceId)
            }
        }
        return array.getDrawable(index)
    }

    /**
     * Loads through the shared DrawableManager while holding its lock; unlike resolveDrawable it
     * returns null when there is no resource id instead of asking the TypedArray.
     */
    fun resolveCachedDrawable(index: Int): Drawable? {
        if ((sectionTitle as TypedArray).hasValue(index)) {
            val resId = (sectionTitle as TypedArray).getResourceId(index, 0)
            if (resId != 0) {
                val manager = DrawableManager.get()
                val context = selectorFn as Context
                return synchronized(manager) {
                    manager.resourceManager.getDrawable(context, resId, true)
                }
            }
        }
        return null
    }

    /**
     * Unregisters the callback that the variant-24 constructor registered; on any other variant
     * the casts fail.
     */
    override fun shutdown() {
        (selectorFn as ConnectivityManager).unregisterNetworkCallback(secondSlot as uf_2)
    }

    /**
     * Returns null when the attribute has no font resource or the context is restricted, otherwise
     * loads it with ResourcesCompat.getFont. The TypedValue is created on first need and kept in
     * secondSlot for later calls.
     */
    fun resolveTypeface(
        index: Int, style: Int,
        fontCallback: ResourcesCompat.FontCallback?
    ): Typeface? {
        val resourceId = (sectionTitle as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            if (secondSlot as TypedValue? == null) {
                secondSlot = TypedValue()
            }
            val context = selectorFn as Context
            val value = secondSlot as TypedValue
            if (!context.isRestricted) {
                return ResourcesCompat.getFont(context, resourceId, value, style, fontCallback)
            }
        }
        return null
    }

    /**
     * Variant 18 prints name{k=v, v} from the sentinel onwards, variant 20 prints the key or
     * <anon> followed by the node's tab-indented description, variant 28 prints its StatusEntry
     * chain, and all others use the default object text.
     */
    override fun toString(): String {
        return when (headerIndex) {
            18 -> {
                val builder = StringBuilder(32)
                builder.append(selectorFn as String?)
                builder.append('{')
                var cell = (sectionTitle as Cell).third as Cell?
                var separator = ""
                while (cell != null) {
                    val value = cell.second
                    builder.append(separator)
                    val name = cell.first as String?
                    if (name != null) {
                        builder.append(name)
                        builder.append('=')
                    }
                    // An array value is wrapped in a one-element array so deepToString prints its
                    // contents, and stripping the outer brackets turns [[1, 2]] into [1, 2].
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    cell = cell.third as Cell?
                    separator = ", "
                }
                builder.append('}').toString()
            }
            20 -> {
                val name = selectorFn as ChildKey?
                StringBuilder("").append(if (name == null) "<anon>" else name.key).append("\n")
                    .append((secondSlot as TreeNode).describe("\t")).toString()
            }
            28 -> {
                val builder = StringBuilder(32)
                builder.append(selectorFn as String?)
                builder.append('{')
                var link = (sectionTitle as ChainLink).next as ChainLink?
                var separator = ""
                while (link != null) {
                    val entry = link.value as StatusEntry?
                    builder.append(separator)
                    if (entry != null && StatusEntry::class.java.isArray) {
                        val text = Arrays.deepToString(arrayOf<Any?>(entry))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(entry)
                    }
                    link = link.next as ChainLink?
                    separator = ", "
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Only tracks of type 3 are wrapped; every other type goes straight to the delegate. The
     * wrapper for an id is created once and cached, so later calls with that id return the same
     * SubtitleTrackOutput and skip the delegate.
     */
    override fun track(id: Int, type: Int): TrackOutput {
        @Suppress("UNCHECKED_CAST")
        val outputs = secondSlot as SparseArray<SubtitleTrackOutput>
        val delegate = selectorFn as ExtractorOutput
        if (type != 3) {
            return delegate.track(id, type)
        }
        val existing = outputs.get(id)
        if (existing != null) {
            return existing
        }
        val created = SubtitleTrackOutput(delegate.track(id, type), sectionTitle as SubtitleParserFactory)
        outputs.put(id, created)
        return created
    }

    override fun seekMap(seekMap: SeekMap) {
        (selectorFn as ExtractorOutput).seekMap(seekMap)
    }

    /**
     * Recurses through parent holders to the root; a root with a key yields a one-segment path and
     * a root without one yields Path.EMPTY.
     */
    fun getPath(): Path {
        val parent = sectionTitle as TaggedHolder?
        val name = selectorFn as ChildKey?
        if (parent != null) {
            return parent.getPath().child(name)
        }
        if (name != null) {
            return Path(name)
        }
        return Path.EMPTY
    }

    fun getDurationMillis(): Long {
        return (secondSlot as DrawScopeImpl).drawParams.size
    }

    /**
     * True only when the sink's level has the lowest ordinal, 0.
     */
    fun isDebugEnabled(): Boolean {
        return EnumIndex.ordinalOf((selectorFn as LogSink).level) <= 0
    }

    /**
     * Fills the shared Measure from the widget, runs the measurer, copies the measured size and
     * baseline back and resets strategy to 0. A behavior of 3 with a positive dimension ratio and
     * match default 4 is measured as behavior 1. One Measure is reused for every call, so calls
     * must not overlap; the return value tells whether the measurer asked for a solver pass.
     */
    fun measure(strategy: Int, measurer: Measurer, widget: Widget): Boolean {
        val measure = sectionTitle as Measure
        val behaviors = widget.dimensionBehaviors
        val matchDefaults = widget.matchConstraintDefaults
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        // Reset before measuring so that a flag left by an earlier widget is not returned.
        measure.needsSolverPass = false
        measure.strategy = strategy
        val horizontalMatch = measure.horizontalBehavior == 3
        val verticalMatch = measure.verticalBehavior == 3
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        if (horizontalRatio && matchDefaults[0] == 4) {
            measure.horizontalBehavior = 1
        }
        if (verticalRatio && matchDefaults[1] == 4) {
            measure.verticalBehavior = 1
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.baselineDistance = measure.measuredBaseline
        widget.hasBaseline = measure.measuredBaseline > 0
        measure.strategy = 0
        return measure.needsSolverPass
    }

    /**
     * Builds a BackendClient from the backend factory and the Context inside the ContextModule's
     * box; the clock factory is still called, and its result must be a Clock or the cast throws.
     */
    override fun get(): Any {
        val backend = (selectorFn as Factory).get()
        (sectionTitle as Factory).get() as Clock
        val context = ((secondSlot as ContextModule).box as Box).content as Context
        return BackendClient(backend as Backend, context)
    }

    // internals: as the realtime database's log (CallbackAdapter's listens): debug lines when its log tag is enabled
    override fun isLoggingEnabled(): Boolean = android.util.Log.isLoggable("PersistentConnection", android.util.Log.DEBUG)

    /**
     * Writes at debug level under the same tag without checking isLoggingEnabled itself.
     */
    override fun log(error: Throwable?, message: String) {
        android.util.Log.d("PersistentConnection", message, error)
    }

    /**
     * viewPool is created on the first sharedPool call, while instance and backupInstance are
     * plain mutable references.
     */
    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        @JvmField
        var viewPool: TaggedHolder? = null

        @JvmField
        var backupInstance: TaggedHolder? = null

        /**
         * Creates the pool on first use, with the in-use list in selectorFn and the recycled list
         * in sectionTitle as obtainView expects, and returns that same holder on later calls.
         */
        @JvmStatic
        fun sharedPool(): TaggedHolder {
            if (viewPool == null) {
                val pool = TaggedHolder(4, false)
                pool.selectorFn = ArrayList<View?>()
                pool.sectionTitle = ArrayList<View?>()
                viewPool = pool
            }
            return viewPool!!
        }

        /**
         * Every app set ID value uses this one private preferences file.
         */
        @JvmStatic
        fun preferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
        }

        /**
         * commit() writes synchronously and returns whether it succeeded, and a false result
         * becomes StoreException; apply() would return no result to check.
         */
        @JvmStatic
        @Throws(StoreException::class)
        fun markUsed(context: Context) {
            val preferences = preferences(context)
            val now = System.currentTimeMillis()
            if (!preferences.edit()
                    .putLong("app_set_id_last_used_time", now)
                    .commit()
            ) {
                val packageName = context.packageName.toString()
                if (packageName.isNotEmpty()) {
                    "Failed to store app set ID last used time for App ".plus(packageName)
                }
                throw StoreException("Failed to store the app set ID last used time.")
            }
        }

        /**
         * For the network that changed the given isOnline is used, for every other network
         * capability 12, and the scan stops at the first online one; a changed network going
         * offline while another has capability 12 still gives true. If the image loader is still
         * referenced its online flag is updated, otherwise the callbacks are shut down.
         */
        @JvmStatic
        fun resolveChildNode(
            observer: TaggedHolder,
            network: Network,
            isOnline: Boolean
        ) {
            val networks = (observer.selectorFn as ConnectivityManager).allNetworks
            var anyOnline = false
            for (candidate in networks) {
                val online = if (candidate == network) {
                    isOnline
                } else {
                    val capabilities = (observer.selectorFn as ConnectivityManager).getNetworkCapabilities(candidate)
                    capabilities != null && capabilities.hasCapability(12)
                }
                if (online) {
                    anyOnline = true
                    break
                }
            }
            val callbacks = observer.sectionTitle as LoaderCallbacks
            val result = if (callbacks.loaderRef.get() as ImageLoaderImpl? != null) {
                callbacks.online = anyOnline
                Unit
            } else {
                null
            }
            if (result == null) {
                callbacks.shutdown()
            }
        }

        /**
         * Reads styled attributes with defStyleRes 0 into a variant-26 holder; the caller must
         * call recycleTypedArray when done.
         */
        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): TaggedHolder {
            return TaggedHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }
}
