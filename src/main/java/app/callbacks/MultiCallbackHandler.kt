/*
 * Adapts many callback interfaces onto one object: each constructor stores a `target` and a
 * `kind`, and each callback casts `target` to the type it needs before forwarding to it or
 * changing it. Calling a method on an instance built around another kind of target fails with
 * ClassCastException. The shared callbacks `d` and `e` choose their branch from `kind`; the other
 * methods depend only on the runtime type of `target`. The work grouped here covers crash-report
 * rows read and written through Room, DASH manifest and load events, HLS period preparation,
 * bottom-sheet insets, rewarded-ad and bid-token relays, Play services client locking, and WebView
 * message bridging.
 */
package app.callbacks

import adsupport.AdErrors
import adsupport.ContextHolder
import adview.ViewController
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.view.View
import android.webkit.WebView
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase
import apicalls.PendingCall
import apiclient.ApiClient
import apiclient.ServiceClient
import com.google.android.gms.common.ConnectionResult
import app.dispatch2.MalformedDataException
import app.util.StringFormat
import audio.AudioEventTask
import audio.AudioRendererImpl
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.common.api.internal.a0_2
import com.google.android.gms.common.api.internal.i1_2
import com.google.android.gms.common.api.internal.k0_2
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.common.api.internal.y_2
import com.google.android.gms.internal.measurement.o5_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb_Impl
import com.vungle.ads.BidTokenCallback
import dash.DashSource
import dash.IsoTimeParser
import dash.SegmentIndex
import dashmanifest.SegmentUri
import dashmanifest.StreamManifest
import expand.ExpandState
import geometry.RectJson
import glue.MultiCallback
import hls.HlsPeriod
import hls.HlsStreamWrapper
import hooks.Hook
import insets.InsetsListener
import insets.WindowInsetState
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.util.Collections
import layers.Layer
import mediautil.MediaLog
import app.network.Util2
import androidx.webkit.WebViewCompat.WebMessageListener as MessageListener
import androidx.webkit.WebMessageCompat as WebMessageData
import androidx.webkit.JavaScriptReplyProxy as ReplyProxy
import androidx.webkit.internal.WebViewFeatureInternal
import modules.Module
import nodes.Node
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONObject
import peers.PeerFactory
import pipeline.Combiner
import pipeline.Operation
import pipeline.Scope
import pipeline.Stage
import pipeline.State
import pipeline.TaskQueue
import pipeline.TransitionTask
import ports.PortHolder
import providers.InstanceProvider
import records.ResultRecord
import remote.ClientOptions
import remote.ParcelUtils
import remote.RemoteClient
import remote.RemoteService
import remote.ResultBinder
import requests.ServiceRequest
import results.ResultCallback
import results.ResultHandler
import roomsupport.EventMapper
import shared.CollapseController
import sheet.InsetsSheetCallback
import sheet.i
import sheet.l
import sheet.r
import source.ContinueLoadingListener
import source.LoadInfo
import source.SequentialLoader
import source.TrackSet
import source.TrackSetList
import stages.StageListener
import storage.DatabaseCache
import storage.DatabaseRef
import storage.DatabaseSettings
import task.DataSourceFailure
import task.InsecureRequestException
import task.LoadCallback
import task.LoadRunner
import task.Request2
import task.RequestImpl
import task.RetryResult
import task.UnexpectedLoadException
import tokens.TokenCallback
import views.AdHost

// One class for many callbacks: [target] is the object they act on, [kind] picks the behaviour where a method is shared.
class MultiCallbackHandler : WebMessageListenerBoundaryInterface, InsetsListener,
        com.velvovik.adapters.exchange.rendering.mraid.handler.a_2,
        com.velvovik.adapters.exchange.rendering.utils.url.a_2, y_2, k0_2,
        com.google.android.gms.common.api.internal.k<Any?, Any?>, Hook, PAGRewardedAdInteractionListener, InstanceProvider,
        TokenCallback, ResultCallback, BidTokenCallback, LoadCallback, StageListener, Combiner, SegmentIndex,
        ContinueLoadingListener
{
    // Read only by `d` and `e`: 6 and 8 pick their own branches there, and every other value takes
    // the fallback branch.
    val kind: Int
    // Public and mutable, so whoever replaces it changes what every later callback casts and acts
    // on.
    @JvmField var target: Any?

    constructor(dao: com.moloco.sdk.internal.error.crash.data.local.ActionRequest) {
        // The crash-report methods below cast `target` back to this DAO type.
        this.kind = 13
        this.target = dao
    }

    // `options` is not kept; only `request` is stored, and `accept` later writes it into the
    // outgoing parcel.
    constructor(options: ClientOptions?, request: ServiceRequest?) {
        this.kind = 16
        this.target = request
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor() {
        this.kind = 3
        // Two-slot buffer that every `getViewRect` call on this instance reuses for the screen
        // coordinates.
        this.target = IntArray(2)
    }

    constructor(database: WorkDatabase) {
        this.kind = 1
        this.target = database
    }

    override fun A(cause: Int) {
        val client = target as i1_2
        val lock = client.o
        val lock1 = client.o
        // The lock is taken before `try`, so the `finally` unlock runs only once it is held;
        // `lock` and `lock1` are read from the same field.
        lock.lock()
        try {
            // Toggles `client.n`: a first call with it false sets it and calls
            // `onConnectionSuspended` on `client.f`; the next call clears it, forwards `cause` to
            // `client.d.A`, and nulls `m` and `l`.
            if (client.n) {
                client.n = false
                client.d.A(cause)
                client.m = null
                client.l = null
            } else {
                client.n = true
                client.f.onConnectionSuspended(cause)
            }
        } finally {
            lock1.unlock()
        }
    }

    override fun B(cause: Int) {
    }

    // Only casts `item` and `target`, so its one visible effect is a ClassCastException when
    // `target` is not a ResultHandler.
    override fun onSuccess2(item: Any?) {
        val record = item as ResultRecord?
        target as ResultHandler
    }

    override fun D(result: ConnectionResult?, api: com.google.android.gms.common.api.d_2?, isOptional: Boolean) {
    }

    override fun E(): Boolean {
        return true
    }

    // The old callback in `dialog.r` is removed from `dialog.i` before the new one is added, so at
    // most one callback created here stays registered. The insets are returned unchanged.
    override fun applyInsets(view: View, insets: WindowInsetState): WindowInsetState {
        val dialog = target as BottomSheetDialog
        val callback = dialog.r
        if (callback != null) {
            dialog.i.removeBottomSheetCallback(callback)
        }
        val newCallback = InsetsSheetCallback(dialog.l, insets)
        dialog.r = newCallback
        newCallback.setWindow(dialog.window)
        // Reads `dialog.r` back after assigning it, so the registered callback is the same one
        // that was given the window.
        dialog.i.addBottomSheetCallback(dialog.r!!)
        return insets
    }

    // Fixed values: position 0, seek position 1, synced time equal to its second argument, time
    // and end time 0, chunk count 1.
    override fun getCurrentPositionUs(): Long {
        return 0L
    }

    override fun getSeekPositionUs(p0: Long, p1: Long): Long {
        return 1L
    }

    // Rows come back oldest first by `created_at_ms`; each entity is copied field by field into a
    // model object, and an empty table gives an empty list.
    suspend fun loadCrashReports(): List<com.moloco.sdk.internal.error.crash.model.s_2> {
        val dao = target as com.moloco.sdk.internal.error.crash.data.local.ActionRequest
        val query = RoomSQLiteQuery.acquire("SELECT * FROM crash_reports ORDER BY created_at_ms ASC", 0)
        val signal = CancellationSignal()
        // The query and a fresh CancellationSignal are handed to `EventMapper.execute`; the
        // callable is given mode 1 here and 0 in `loadCrashReport`.
        val entities = EventMapper.execute(dao.database as CrashReportDb_Impl, signal,
                com.moloco.sdk.internal.error.crash.data.local.ReportQueryCallable(dao, query, 1)) as Iterable<com.moloco.sdk.internal.error.crash.data.local.BaseLayer>
        return entities.map { entity ->
            com.moloco.sdk.internal.error.crash.model.s_2(entity.id, entity.eventId, entity.reportJson, entity.crashAppVersion, entity.reportingUrl, entity.attemptCount, entity.notBeforeMs, entity.createdAtMs)
        }
    }

    fun insertCrashReport(name: String, message: String?, timestampMs: Long, details: String?, extras: String?, durationMs: Long): Long? {
        val dao = target as com.moloco.sdk.internal.error.crash.data.local.ActionRequest
        // The row is built with 0L in its first slot, together with the caller's values and the
        // fixed 0 and 0L.
        val entity = com.moloco.sdk.internal.error.crash.data.local.BaseLayer(0L,
                name, message, details, extras, timestampMs, 0, 0L, durationMs)
        val db: androidx.room.RoomDatabase = dao.database as CrashReportDb_Impl
        // Room throws here if this thread is inside a suspending transaction, since the blocking
        // begin/end pair below would conflict with it.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        val rowId: Long
        try {
            val adapter = dao.insertAdapter
            val statement = adapter.a()
            try {
                // The statement from `adapter.a()` goes back through `adapter.d` in the inner
                // `finally` even when binding or inserting throws.
                adapter.f(statement, entity)
                rowId = statement.executeInsert()
            } finally {
                adapter.d(statement)
            }
            // Reached only if the insert did not throw; `endTransaction` then commits, and
            // otherwise rolls back and lets the exception propagate.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // SQLite's `executeInsert` returns -1 when no row was inserted, and that case becomes
        // null.
        if (rowId != -1L) {
            return rowId
        }
        return null
    }

    // Needs the two-int array from the no-argument constructor. A view at screen position (120,
    // 300) sized 50x40 gives `toJson(120, 300, 50, 40)`, and a null view gives all zeros.
    fun getViewRect(view: View?): JSONObject {
        val location = target as IntArray
        if (view == null) {
            return RectJson.toJson(0, 0, 0, 0)
        }
        val width = view.width
        val height = view.height
        // Writes x into slot 0 and y into slot 1 of the shared buffer, overwriting the previous
        // call's values.
        view.getLocationOnScreen(location)
        return RectJson.toJson(location[0], location[1], width, height)
    }

    suspend fun loadCrashReport(id: Long): com.moloco.sdk.internal.error.crash.model.s_2? {
        val dao = target as com.moloco.sdk.internal.error.crash.data.local.ActionRequest
        val query = RoomSQLiteQuery.acquire("SELECT * FROM crash_reports WHERE id = ?", 1)
        // Room binding indices start at 1, so this fills the single `?` placeholder.
        query.bindLong(1, id)
        val signal = CancellationSignal()
        val entity = EventMapper.execute(dao.database as CrashReportDb_Impl, signal,
                com.moloco.sdk.internal.error.crash.data.local.ReportQueryCallable(dao, query, 0)) as com.moloco.sdk.internal.error.crash.data.local.BaseLayer?
        if (entity != null) {
            return com.moloco.sdk.internal.error.crash.model.s_2(entity.id, entity.eventId, entity.reportJson, entity.crashAppVersion, entity.reportingUrl, entity.attemptCount, entity.notBeforeMs, entity.createdAtMs)
        }
        // No row with that id gives null, not an exception.
        return null
    }

    /** loadCrashReports in its compiled form, as its frame ClearReportsContinuation re-enters it (SuspendFrames.kt). */
    fun loadAllCrashReports(continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        // A ClearReportsContinuation with negative `stateFlags` counts as a re-entry: its stored
        // `result` goes through `resumedValue` and no new frame is made.
        val resumed = (continuation as? com.moloco.sdk.internal.error.crash.data.local.ClearReportsContinuation)?.takeIf { it.stateFlags < 0 }
        if (resumed != null) return com.talderex.isometricviewer.engine.resumedValue(resumed.result)
        // Any other continuation is wrapped in a new frame that points back at this handler before
        // `suspendStep` runs the query.
        val frame = com.moloco.sdk.internal.error.crash.data.local.ClearReportsContinuation(this, continuation).also { it.sourceService = this }
        return com.talderex.isometricviewer.engine.suspendStep(frame) { loadCrashReports() }
    }

    /** loadCrashReport in its compiled form, as its frame CountReportsContinuation re-enters it. */
    fun getCrashReportById(id: Long, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        // Same re-entry test as `loadAllCrashReports`, but with CountReportsContinuation, and `id`
        // is captured for the fresh step.
        val resumed = (continuation as? com.moloco.sdk.internal.error.crash.data.local.CountReportsContinuation)?.takeIf { it.stateFlags < 0 }
        if (resumed != null) return com.talderex.isometricviewer.engine.resumedValue(resumed.result)
        val frame = com.moloco.sdk.internal.error.crash.data.local.CountReportsContinuation(this, continuation).also { it.sourceService = this }
        return com.talderex.isometricviewer.engine.suspendStep(frame) { loadCrashReport(id) }
    }

    fun findCachedDatabase(): DatabaseRef? {
        val config = target as androidx.room.f_2
        val cache = config.f as DatabaseCache
        // `config.k(true)` and the lookup by name run under one lock on the cache, so no other
        // holder of that lock can step in between them.
        val handle = synchronized(cache) {
            config.k(true)
            cache.find((config.d as DatabaseSettings).name)
        }
        // A miss returns null, and a hit is wrapped in a new DatabaseRef.
        if (handle != null) {
            return DatabaseRef(handle)
        }
        return null
    }

    fun onAudioSinkError(error: Exception) {
        MediaLog.warn("Audio sink error", error)
        val dispatcher = (target as AudioRendererImpl).eventDispatcher
        // With no handler the error is only logged; otherwise an AudioEventTask is posted to that
        // handler, not run on the calling thread.
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AudioEventTask(dispatcher, error, 7))
        }
    }

    fun finishPeriodUpdate() {
        val period = target as HlsPeriod
        // Each prepared wrapper calls this once, and only the call that brings the count to 0 or
        // below goes on. With 3 pending wrappers, the first two calls return at 2 and 1.
        if (--period.pendingPrepareCount > 0) {
            return
        }
        val wrappers = period.wrappers
        // Counts every group first so the array is sized exactly before it is filled.
        var count = 0
        for (wrapper in wrappers) {
            wrapper.assertPrepared()
            count += wrapper.trackGroups.length
        }
        val groups = arrayOfNulls<TrackSet>(count)
        val wrappers1 = period.wrappers
        var index = 0
        // Copies groups in wrapper order. Wrappers with 2 and 3 groups fill indices 0–1 and then
        // 2–4.
        for (wrapper in wrappers1) {
            wrapper.assertPrepared()
            val groupCount = wrapper.trackGroups.length
            var i = 0
            while (i < groupCount) {
                wrapper.assertPrepared()
                groups[index] = wrapper.trackGroups.get(i)
                i++
                index++
            }
        }
        // The combined list is set before `onPeriodPrepared`, so the callback can already read it.
        period.trackGroups = TrackSetList(groups)
        period.callback.onPeriodPrepared(period)
    }

    // Returns false when nothing is expanded. Otherwise it collapses an expanded ad view, cancels
    // and releases any dialog, clears `expandState` and returns true.
    fun onCollapsed(): Boolean {
        val controller = target as CollapseController
        val state = controller.expandState as ExpandState?
        if (state == null) {
            return false
        }
        if (state.expanded) {
            val model: com.velvovik.adapters.exchange.rendering.models.AdModel =
                    (controller.owner as AdHost).model as com.velvovik.adapters.exchange.rendering.models.HtmlAdModel
            // Collapse on the ad view is requested only while the state is marked expanded; the
            // dialog cleanup below runs either way.
            com.velvovik.adapters.exchange.a_2.b(2, "zx", "MRAID ad collapsed")
            val adView = model.adView
            if (adView != null) {
                (adView.eventListener as ViewController).collapse()
            }
        }
        val state1 = controller.expandState as ExpandState
        val dialog: com.velvovik.adapters.exchange.rendering.interstitial.f_2? =
                state1.dialog as com.velvovik.adapters.exchange.rendering.interstitial.b_2?
        if (dialog != null) {
            dialog.cancel()
            (state1.dialog as com.velvovik.adapters.exchange.rendering.interstitial.b_2).c()
            // The dialog reference is cleared after `cancel` and `c()`, so a later call does not
            // cancel it again.
            state1.dialog = null
        }
        controller.expandState = null
        return true
    }

    // Rejects every call unconditionally, so anything queued through this path fails at once.
    override fun a(call: PendingCall?): PendingCall {
        throw IllegalStateException("GoogleApiClient is not connected yet.")
    }

    override fun accept(client: Any?, completion: Any?) {
        val serviceClient: ServiceClient = client as RemoteClient
        val source = completion as TaskCompletionSource<*>
        // The completion source is wrapped in a binder so the remote side can complete the task.
        val binder = ResultBinder(2, source)
        val service: o5_2 = serviceClient.service as RemoteService
        val request = target as ServiceRequest
        val parcel = service.s1()
        ParcelUtils.marker
        // Parcel values are read back in the order written, so the binder has to come before the
        // request.
        parcel.writeStrongBinder(binder)
        ParcelUtils.writeParcelable(parcel, request)
        // The parcel from `s1()` is sent with code 3 through `t1`.
        service.t1(parcel, 3)
    }

    override fun b() {
        val client = target as a0_2
        val lock = client.c
        lock.lock()
        try {
            // A new `u_2` is built from the client's fields and the same lock, and `r()` runs on
            // it before any waiters are woken.
            client.m = u_2(client, client.j, client.k, client.f, client.l, lock, client.e)
            client.m.r()
            // `client.d` is a Condition of the held lock, and every thread waiting on it wakes
            // once this unlocks.
            client.d.signalAll()
        } finally {
            client.c.unlock()
        }
    }

    override fun c(connectionHint: Bundle?) {
    }

    override fun d(result: String?) {
        // Kind 6 acts on an interstitial dialog, kind 8 on a video target, and every other kind on
        // a web view that reads the expand-properties JSON.
        when (kind) {
            6 -> {
                val dialog = target as com.velvovik.adapters.exchange.rendering.interstitial.f_2
                val webView = dialog.g
                // Proceeds only when `dialog.g` and its MRAID interface both exist; it then copies
                // `g` into `j`, sets `q` and calls `d()`. Otherwise it only logs.
                if (webView != null && webView.getMRAIDInterface() != null) {
                    val properties = dialog.g.getMRAIDInterface().g
                    dialog.j = dialog.g
                    dialog.q = true
                    dialog.d()
                } else {
                    com.velvovik.adapters.exchange.a_2.b(2, "zz",
                            "handleExpandPropertiesResult: WebViewBase or MraidInterface is null. Skipping.")
                }
                return
            }
            8 -> {
                (target as com.velvovik.adapters.exchange.rendering.video.b_2).h = false
                com.velvovik.adapters.exchange.rendering.video.b_2.l
                com.velvovik.adapters.exchange.a_2.b(2, "zb",
                        "Failed to handleUrl: " + result + ". Handling fallback")
                return
            }
            else -> {
                val webView: com.velvovik.adapters.exchange.rendering.views.webview.d_2 =
                        target as com.velvovik.adapters.exchange.rendering.views.webview.c_2
                val current = webView.i
                // Falls back from `webView.i` to `webView.j` when the first is null.
                val properties = (if (current == null) webView.j else current).getMRAIDInterface().g
                try {
                    val json = JSONObject(result)
                    json.optInt("width", 0)
                    json.optInt("height", 0)
                } catch (e: Exception) {
                    com.applovin.impl.adview.w_2.x(e,
                            StringBuilder("handleExpandPropertiesResult: Failed. Reason: "), "zt")
                }
                return
            }
        }
    }

    override fun e(error: Exception?) {
        val builder: StringBuilder
        val tag: String
        // Only kind 6 gets the "ExpandProperties" prefix and tag "zz"; every other kind, 8
        // included, is logged as "executeGetExpandProperties" under "zt".
        when (kind) {
            6 -> {
                com.velvovik.adapters.exchange.rendering.interstitial.f_2.w
                builder = StringBuilder("ExpandProperties failed: ")
                tag = "zz"
            }
            else -> {
                com.velvovik.adapters.exchange.rendering.views.webview.c_2.s
                builder = StringBuilder("executeGetExpandProperties failed: ")
                tag = "zt"
            }
        }
        com.applovin.impl.adview.w_2.x(error, builder, tag)
    }

    override fun f() {
        (target as com.velvovik.adapters.exchange.rendering.video.b_2).h = false
    }

    override fun getSyncedTime(p0: Long, p1: Long): Long {
        return p1
    }

    // The array-buffer feature named here is the one `onPostMessage` checks before reading a typed
    // payload.
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun getTimeUs(p0: Long): Long {
        return 0L
    }

    override fun getEndTimeUs(p0: Long, p1: Long): Long {
        return 0L
    }

    override fun getDefaultDurationUs(p0: Long, p1: Long): Long {
        // Long.MIN_VALUE + 1, the same sentinel that `onLoadError` uses for "no retry delay".
        return -9223372036854775807L
    }

    override fun getMediaChunk(p0: Long): SegmentUri? {
        // Ignores its argument and returns the stored `target`, which may be null.
        return target as SegmentUri?
    }

    override fun onFailure2(item: Any?) {
        val record = item as ResultRecord?
        target as ResultHandler
    }

    override fun l(result: ConnectionResult?) {
        val client = target as i1_2
        client.o.lock()
        try {
            // The given result is stored in `client.m` under the lock before `client.i()` runs;
            // `o` below does the same with RESULT_SUCCESS.
            client.m = result
            client.i()
        } finally {
            client.o.unlock()
        }
    }

    override fun onLoadError(loadable: Request2, error: IOException, errorCount: Int): RetryResult {
        val request = loadable as RequestImpl
        val mediaSource = target as DashSource
        LoadInfo.idCounter
        val taskId = request.taskId
        val uri = request.dataSource.lastUri
        val info = LoadInfo()
        val type = request.type
        // Parse errors, missing files and position-out-of-range failures are not retried.
        var retryDelayMs = -9223372036854775807L
        if (error !is MalformedDataException && error !is FileNotFoundException && error !is InsecureRequestException
                && error !is UnexpectedLoadException) {
            // Walks the whole cause chain. A DataSourceFailure with reason 2008 at any depth stops
            // the walk with a non-null `cause`, which keeps the load fatal.
            var cause: Throwable? = error
            while (cause != null) {
                if (cause is DataSourceFailure && cause.reason == 2008) {
                    break
                }
                cause = cause.cause
            }
            // `cause` is null only when the walk found no match, and only then is a backoff delay
            // computed from `errorCount`.
            if (cause == null) {
                retryDelayMs = StringFormat.backoffDelay(errorCount, 1, 1000, 5000).toLong()
            }
        }
        val result: RetryResult
        // The sentinel maps to `LoadRunner.FATAL`; any real delay becomes a retry after that many
        // milliseconds.
        if (retryDelayMs == -9223372036854775807L) {
            result = LoadRunner.FATAL
        } else {
            result = RetryResult(retryDelayMs, 0, false)
        }
        // `fatal` comes from the returned decision, so the reported event and the value the caller
        // gets always agree.
        val fatal = !result.isRetry()
        mediaSource.events.loadError(info, type, error, fatal)
        return result
    }

    override fun getAdjustedSeekUs(p0: Long, p1: Long): Long {
        return 0L
    }

    override fun o(connectionHint: Bundle?) {
        val client = target as i1_2
        client.o.lock()
        try {
            client.m = ConnectionResult.RESULT_SUCCESS
            client.i()
        } finally {
            client.o.unlock()
        }
    }

    override fun onAdClicked() {
        // Ad events are forwarded only when the adapter has a callback; with none they are
        // dropped.
        val callback: MediationAdCallback? = (target as pangle.RewardedAdAdapter).callback
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        val callback: MediationAdCallback? = (target as pangle.RewardedAdAdapter).callback
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    override fun onAdShowed() {
        val adapter = target as pangle.RewardedAdAdapter
        val callback: MediationAdCallback? = adapter.callback
        if (callback != null) {
            // Reports that the ad opened, then the impression, in that order.
            callback.onAdOpened()
            adapter.callback!!.reportAdImpression()
        }
    }

    override fun onBidTokenCollected(p0: String?) {
        (target as SignalCallbacks).onSuccess(p0)
    }

    override fun onBidTokenError(error: String?) {
        // The incoming error text is ignored: a fixed code-108 AdError is built and only its
        // message goes to `onFailure`.
        val adError: AdError = AdError(108, "Liftoff Monetize returned an empty bid token.",
                "com.google.ads.mediation.vungle")
        (target as SignalCallbacks).onFailure(adError.message)
    }

    override fun onError(p0: String?) {
        (target as TaskCompletionSource<*>).setException(Exception(p0))
    }

    override fun onPostMessage(view: WebView, message: InvocationHandler, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: InvocationHandler) {
        val wmbi = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val portHandlers = wmbi.ports
        val portHolders = arrayOfNulls<PortHolder>(portHandlers.size)
        // Every boundary port is wrapped in its own PortHolder.
        for (i in portHandlers.indices) {
            val portHandler = portHandlers[i]
            val holder = PortHolder(7, false)
            holder.port = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePortBoundaryInterface::class.java, portHandler) as WebMessagePortBoundaryInterface
            portHolders[i] = holder
        }
        val webMessage: WebMessageData?
        if (WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupportedByWebView()) {
            val wmpbi = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface::class.java,
                    wmbi.messagePayload) as WebMessagePayloadBoundaryInterface
            val type = wmpbi.type
            if (type != 0) {
                if (type != 1) {
                    webMessage = null
                } else {
                    webMessage = WebMessageData(wmpbi.asArrayBuffer)
                }
            } else {
                webMessage = WebMessageData(wmpbi.asString)
            }
        } else {
            // Without that feature the payload is always read as the string data.
            webMessage = WebMessageData(wmbi.data)
        }
        // A message whose payload type was not recognised is dropped, and the listener is not
        // called.
        if (webMessage != null) {
            val iobi: IsomorphicObjectBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface::class.java,
                    replyProxy) as JsReplyProxyBoundaryInterface
            // `getOrCreatePeer` reuses the peer stored for this boundary object, so repeated
            // messages from one reply proxy reach the listener with the same ReplyProxy.
            val peer = iobi.getOrCreatePeer(PeerFactory(iobi, 6)) as ReplyProxy
            (target as MessageListener).onPostMessage(view, webMessage, sourceOrigin, isMainFrame, peer)
        }
    }

    override fun onSuccess(p0: String?) {
        (target as TaskCompletionSource<String?>).setResult(p0)
    }

    override fun onUserEarnedReward(reward: PAGRewardItem?) {
        val callback: MediationRewardedAdCallback? = (target as pangle.RewardedAdAdapter).callback
        if (callback != null) {
            // The adapter's reward argument is not read; the default reward item is reported
            // instead.
            callback.onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem.DEFAULT_REWARD)
        }
    }

    override fun onUserEarnedRewardFail(code: Int, message: String?) {
        AdErrors.create(code, "Failed to reward user: " + message).toString()
    }

    override fun transform(scope: Scope?, value: Any?, operation: Any?): Any? {
        val node = value as Node?
        return (operation as Operation).perform((target as Scope).merge(scope), node)
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun r() {
        val client = target as a0_2
        // Every client in `client.h` is disconnected before `client.o.r` is replaced with the
        // empty set.
        for (api in client.h.values as Collection<ApiClient>) {
            (api as ServiceClient).disconnect()
        }
        client.o.r = Collections.EMPTY_SET
    }

    override fun getChunkCount(p0: Long): Long {
        return 1L
    }

    override fun onManifestLoadCompleted(loadable: Request2, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val request = loadable as RequestImpl
        val mediaSource = target as DashSource
        LoadInfo.idCounter
        val taskId = request.taskId
        val uri = request.dataSource.lastUri
        val info = LoadInfo()
        // Completion is reported before any checks, so it is logged even when the manifest is then
        // rejected as stale.
        mediaSource.events.loadCompleted(info, request.type)
        val loaded = request.result as StreamManifest
        val current = mediaSource.manifest
        val oldPeriodCount: Int
        if (current == null) {
            oldPeriodCount = 0
        } else {
            oldPeriodCount = current.periods.size
        }
        val firstStartMs = loaded.getPeriod(0).startMs
        var removedPeriods = 0
        // Counts old periods that start before the new first period, which are dropped from the
        // front. Old starts 0, 10000, 20000 ms with a new first start of 10000 give 1.
        while (removedPeriods < oldPeriodCount && mediaSource.manifest.getPeriod(removedPeriods).startMs < firstStartMs) {
            removedPeriods++
        }
        if (loaded.dynamic) {
            // A dynamic manifest older than the current one is reloaded after a delay.
            var outOfSync = true
            // Stale when more old periods remain than the new manifest has. 3 old minus 1 removed
            // leaves 2, which is more than a 1-period manifest.
            if (oldPeriodCount - removedPeriods > loaded.periods.size) {
                MediaLog.warnStale()
            } else {
                val lastPublishTimeUs = mediaSource.lastPublishTimeUs
                // Publish time is scaled to microseconds before comparing. The sentinel means none
                // was recorded yet, so any manifest is accepted.
                if (lastPublishTimeUs == -9223372036854775807L || loaded.publishTimeMs * 1000L > lastPublishTimeUs) {
                    mediaSource.staleLoadCount = 0
                    outOfSync = false
                } else {
                    MediaLog.warnStale()
                }
            }
            if (outOfSync) {
                // Post-increment compares the old count. With a minimum of 3, the first three
                // stale loads (counts 0, 1, 2) schedule a reload and the fourth sets `fatalError`.
                // In both cases the manifest is not adopted.
                if (mediaSource.staleLoadCount++ < mediaSource.errorPolicy.getMinRetryCount(request.type)) {
                    val delayMs = StringFormat.backoffDelay(mediaSource.staleLoadCount, 1, 1000, 5000).toLong()
                    mediaSource.handler.postDelayed(mediaSource.refreshRunnable, delayMs)
                    return
                }
                mediaSource.fatalError = io.ktor.utils.io.p0_2()
                return
            }
        }
        mediaSource.manifest = loaded
        val dynamic = mediaSource.dynamic
        // Stays dynamic only if both the new manifest and the source were dynamic, so once false
        // it stays false.
        mediaSource.dynamic = loaded.dynamic and dynamic
        // Load start is worked back from the end: 5000 ms elapsed and 300 ms duration give 4700.
        mediaSource.loadStartMs = elapsedRealtimeMs - loadDurationMs
        mediaSource.loadEndMs = elapsedRealtimeMs
        synchronized(mediaSource.uriLock) {
            // Compared by reference, so a manifest URI replaced while this load ran is left alone.
            // Otherwise the manifest's location wins over the data source's last URI.
            if (request.spec.uri === mediaSource.manifestUri) {
                val location = mediaSource.manifest.location
                mediaSource.manifestUri = if (location == null) request.dataSource.lastUri else location
            }
        }
        // Clock resolution happens only on the first load; later loads just shift `firstPeriodId`
        // and reprocess.
        if (oldPeriodCount == 0) {
            val manifest1 = mediaSource.manifest
            if (manifest1.dynamic) {
                // Resolves the clock offset through the manifest's UTC timing scheme.
                val timing = manifest1.utcTiming
                if (timing != null) {
                    val scheme = timing.d
                    // Schemes go direct, http-iso, http-xsdate, then ntp, each in its 2014 and
                    // 2012 forms; an unknown scheme is logged and the manifest processed without
                    // an offset.
                    if (!Util2.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014")
                            && !Util2.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                        if (!Util2.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                                && !Util2.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                            if (!Util2.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014")
                                    && !Util2.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                                if (!Util2.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014")
                                        && !Util2.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                                    MediaLog.warn("Failed to resolve time offset.",
                                            IOException("Unsupported UTC timing scheme"))
                                    mediaSource.processManifest(true)
                                    return
                                }
                                mediaSource.resolveNtpTime()
                                return
                            }
                            // The xsdate and iso branches differ only in parser. Each starts a
                            // timed request and returns without calling `processManifest` here.
                            val parser = ResultHandler(11)
                            val reader = mediaSource.dataReader
                            val timeUri = Uri.parse(timing.e)
                            val timeRequest = RequestImpl(reader, timeUri, 5, parser)
                            val callback = MultiCallback(mediaSource, 23)
                            mediaSource.loader.startLoading(timeRequest, callback, 1)
                            val events = mediaSource.events
                            val spec = timeRequest.spec
                            events.loadStarted(LoadInfo(spec), timeRequest.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
                            return
                        }
                        val parser = IsoTimeParser()
                        val reader = mediaSource.dataReader
                        val timeUri = Uri.parse(timing.e)
                        val timeRequest = RequestImpl(reader, timeUri, 5, parser)
                        val callback = MultiCallback(mediaSource, 23)
                        mediaSource.loader.startLoading(timeRequest, callback, 1)
                        val events = mediaSource.events
                        val spec = timeRequest.spec
                        events.loadStarted(LoadInfo(spec), timeRequest.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
                        return
                    }
                    try {
                        // The offset is the parsed time minus the load end. 1,000,500 and
                        // 1,000,000 give 500 ms.
                        mediaSource.timeOffsetMs = Util2.parseDateTime(timing.e) - mediaSource.loadEndMs
                        mediaSource.processManifest(true)
                    } catch (e: MalformedDataException) {
                        MediaLog.warn("Failed to resolve time offset.", e)
                        // A parse failure is only logged; the manifest is still processed.
                        mediaSource.processManifest(true)
                    }
                    return
                }
                // With no UTC timing element, the source falls back to its NTP resolution.
                mediaSource.resolveNtpTime()
                return
            }
            mediaSource.processManifest(true)
            return
        }
        // Dropped periods advance the id base. 1 removed period moves id 5 to 6.
        mediaSource.firstPeriodId += removedPeriods
        mediaSource.processManifest(true)
    }

    override fun onSourceChanged(layer: Layer?, stage: Stage?, previous: State?, current: State?) {
        (target as TaskQueue).post(TransitionTask(this, layer, current))
    }

    override fun onChunkCompleted(loader: SequentialLoader?) {
        val wrapper = loader as HlsStreamWrapper?
        val period = target as HlsPeriod
        // Forwarded for the whole period, whichever wrapper finished the chunk.
        period.callback.onChunkCompleted(period)
    }

    override fun onLoadCanceled(loadable: Request2, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val request = loadable as RequestImpl
        val mediaSource = target as DashSource
        LoadInfo.idCounter
        val taskId = request.taskId
        val uri = request.dataSource.lastUri
        val info = LoadInfo()
        // The `released` flag is not used; only the cancellation event is reported.
        mediaSource.events.loadCanceled(info, request.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
    }

    override fun onSourceReleased(layer: Layer?) {
    }

    override fun onComplete2(item: Any?) {
        val record = item as ResultRecord?
        target as ResultHandler
    }

    override fun createLocationProvider(): Any {
        // Unwraps the module's holder and then that holder's target, so each step must have the
        // expected type or the cast throws.
        val context = ((target as Module).holder as MultiCallback).target as Context
        return ContextHolder(context)
    }
}
