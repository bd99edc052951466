/*
 * Packs many unrelated suspend bodies into one callable class. Each constructor fills up to four
 * value slots plus a kind number, and invoke dispatches on that number to one private method,
 * which casts the slots back to the types it needs. Some bodies handle coroutine plumbing:
 * mutex-guarded blocks, lifecycle-gated blocks, Room transactions, shared-flow start strategies,
 * and byte-channel reader and writer jobs. Others drive the building editor (previews, rendering,
 * saving a placement, shutdown, opening offline buildings), and the rest cover ad display, crash
 * upload and remote JSON. A slot of the wrong type fails with ClassCastException only when invoke
 * runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import actions.RecentItemAction
import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.p1_2
import androidx.recyclerview.widget.RecyclerView
import buildings.BuildingDownloads
import buildings.BuildingEntry
import buildings.BuildingJson
import buildings.BuildingValidator
import buildings.CleanupTask
import buildings.ImportDecision
import buildings.ImportWorkspaces
import buildings.InstallTarget
import app.buildings.OfflineBuildings
import buildings.RecentBuildingsAdapter
import buildings.TaskHandle
import buildings.TemplateInstaller
import callbacks.RendererCallback
import checks.Checks
import com.talderex.buildingsformcpe.BuildingOffline
import com.talderex.buildingsformcpe.online.LoadNewBuildingActivity
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.Building
import com.talderex.isometricviewer.engine.EngineShutdown
import com.talderex.isometricviewer.engine.ContinuationTask
import com.talderex.isometricviewer.engine.Camera
import com.talderex.isometricviewer.engine.LoadedBuilding
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.PendingSave
import com.talderex.isometricviewer.engine.CallbackDispatcher2
import com.talderex.isometricviewer.engine.PlayerMoveOutcome
import com.talderex.isometricviewer.engine.PointerPosition
import com.talderex.isometricviewer.engine.PreviewAdapter
import com.talderex.isometricviewer.engine.RenderDispatcher
import com.talderex.isometricviewer.engine.CoordinateSaveTask
import com.talderex.isometricviewer.engine.EditorMaterial
import com.talderex.isometricviewer.engine.EditorVolume
import com.talderex.isometricviewer.engine.VolumeController
import com.talderex.isometricviewer.engine.VolumeStore
import com.talderex.isometricviewer.engine.World
import com.google.android.gms.internal.ads.ut0
import com.google.android.gms.internal.ads.xl0
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.k1_2
import crash.CrashReportSender
import http.RequestTimeouts
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import listeners.ExtractListener
import org.json.JSONObject
import com.google.firebase.database.FirebaseDatabase
import remote.RemoteJsonSource
import support.Archives
import support.Feedback
import vast.VastRendererFactory
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import java.util.zip.GZIPOutputStream
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * Suspend bodies sharing one class; [kind] selects which body runs and the four
 * argument slots hold the values it captured.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class o0_2(
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Kind 19 fills all four slots, so startSharing finds the start policy in arg0, the upstream
     * in arg1, the target in arg2 and the initial value in arg3.
     */
    constructor(started: SharingStarted, upstream: Flow<Any?>, shared: MutableSharedFlow<Any?>, initialValue: Any?) :
        this(started, upstream, shared, initialValue, 19)

    /**
     * Kind 8 puts the block in arg2 and the holder in arg3; runLockedInScope casts the holder's d
     * to Mutex when it runs.
     */
    constructor(holder: ut0, block: suspend CoroutineScope.() -> Any?) : this(null, null, block, holder, 8)

    /**
     * Kind 18 is built by startSharing for collectLatest; arg0 stays null because
     * handleSharingCommand never reads it.
     */
    constructor(upstream: Flow<Any?>, shared: MutableSharedFlow<Any?>, initialValue: Any?) :
        this(null, upstream, shared, initialValue, 18)

    /**
     * Kind 1 puts the block in arg1, the lifecycle in arg2 and the minimum state in arg3, matching
     * the casts in runOnLifecycle.
     */
    constructor(lifecycle: Lifecycle, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) :
        this(null, block, lifecycle, state, 1)

    /**
     * The two-value form stores its values in arg2 and arg3 and leaves arg0 and arg1 null, so it
     * fits only kinds that read just those slots, such as 21, 23 and 26.
     */
    constructor(first: Any?, second: Any?, kind: Int) : this(null, null, first, second, kind)

    /**
     * The three-value form shifts its values into arg1 through arg3, fitting kinds that leave arg0
     * unread, such as 2, 7, 9 and 24.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(null, first, second, third, kind)

    /**
     * Kind 20 reads the Ref holders only when the body runs, so their element can still be set
     * after construction; runAfterPrevious takes the previous Job from arg2 and the handle from
     * arg3.
     */
    constructor(
        previousJob: Ref.ObjectRef<*>,
        block: suspend (CoroutineScope, TaskHandle) -> Any?,
        taskHandle: Ref.ObjectRef<*>,
    ) : this(null, block, previousJob, taskHandle, 20)

    /**
     * Kind 12 runs its body inline in invoke: the no-argument block runs while the mutex is held.
     */
    constructor(mutex: Mutex, block: suspend () -> Any?) : this(null, null, block, mutex, 12)

    /**
     * Kind 0 uses the same slots as kind 12, but runLocked hands arg2 to n0_2 and runs the result
     * as a scoped block instead of calling it directly.
     */
    constructor(mutex: Mutex, block: suspend CoroutineScope.() -> Any?) : this(null, null, block, mutex, 0)

    /**
     * Only kind 27 matches this layout, with the block in arg1 and the channel in arg3; runReader
     * for kind 26 reads its block from arg2, which the two-value form fills.
     */
    constructor(block: suspend (Any?) -> Any?, channel: io.ktor.utils.io.ByteChannel) : this(null, block, null, channel, 27)

    /** Four values and the compiled lambda's completion (null when made), as app.buildings.UploadClaimCoroutine builds its claim step. */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(first, second, third, fourth, kind)

    /**
     * p1 is whatever the caller passes. Scope-taking bodies cast it to CoroutineScope, kind 18
     * casts it to SharingCommand, and kind 14 takes it raw. A kind with no case of its own,
     * including a negative one or one above 27, falls to fetchJson.
     */
    override suspend fun invoke(p1: Any?): Any? = when (kind) {
        0 -> runLocked()
        1 -> runOnLifecycle(p1 as CoroutineScope)
        2 -> runTransaction(p1 as CoroutineScope)
        3 -> loadPreview()
        4 -> renderUntilReady()
        5 -> savePlacement()
        6 -> shutdownEngine()
        7 -> applyVolume()
        8 -> runLockedInScope(p1 as CoroutineScope)
        9 -> postCrashEnvelope()
        10 -> trackTouch()
        11 -> fetchInitResponse()
        // withLock unlocks in a finally, so the mutex is released even when the block throws; the
        // block's result becomes the result of invoke.
        12 -> (arg3 as Mutex).withLock { (arg2 as suspend () -> Any?)() }
        13 -> showStaticAd(p1 as CoroutineScope)
        14 -> forwardVisibility(p1)
        15 -> collectTicks()
        16 -> playVideo()
        17 -> createRenderer()
        18 -> handleSharingCommand(p1 as SharingCommand)
        19 -> startSharing()
        20 -> runAfterPrevious(p1 as CoroutineScope)
        21 -> openOfflineBuilding()
        22 -> showRecentBuildings()
        23 -> buildingExists()
        24 -> downloadBuilding()
        25 -> installTemplate()
        26 -> runReader(p1 as CoroutineScope)
        27 -> runWriter(p1 as CoroutineScope)
        else -> fetchJson()
    }

    /**
     * The mutex is held across the whole child scope. coroutineScope waits for any children the
     * block launches, so those children also finish before the lock is released. The block's
     * result is discarded.
     */
    private suspend fun runLocked(): Any? {
        (arg3 as Mutex).withLock {
            coroutineScope(n0_2(arg2, null, 0) as suspend CoroutineScope.() -> Any?)
        }
        return Unit
    }

    private suspend fun runOnLifecycle(scope: CoroutineScope): Any? {
        // Runs on the main thread while the lifecycle is at least in the state, paused below it.
        (arg2 as Lifecycle).whenStateAtLeast(arg3 as Lifecycle.State, arg1 as suspend CoroutineScope.() -> Unit)
        return Unit
    }

    // Runs the block on the caller's dispatcher with the transaction id bound to the thread.
    private suspend fun runTransaction(scope: CoroutineScope): Any? {
        // The interceptor comes from the caller's context. The non-null assertion throws if the
        // scope has none, and the cast fails unless it is a CoroutineDispatcher.
        val dispatcher = scope.coroutineContext[ContinuationInterceptor]!! as CoroutineDispatcher
        val db = arg1 as androidx.room.RoomDatabase
        // A fresh element is made on each call; its identity hash is the value that
        // asContextElement installs in Room's thread-local while the block runs.
        val transactionElement = androidx.room.TransactionElement(dispatcher)
        val transactionId = db.suspendingTransactionId.asContextElement(System.identityHashCode(transactionElement))
        val context = dispatcher + transactionElement + transactionId
        // arg2 is a continuation waiting elsewhere; it is resumed with the block's result, and
        // this body itself returns Unit.
        val continuation = arg2 as Continuation<Any?>
        val result = withContext(context, arg3 as suspend CoroutineScope.() -> Any?)
        // If withContext throws, resume is skipped and the exception leaves this body instead of
        // reaching the waiting continuation.
        continuation.resume(result)
        return Unit
    }

    /**
     * Decodes the preview on the IO dispatcher and then applies it on the caller's context, but
     * only if the view's tag still equals the request key.
     */
    private suspend fun loadPreview(): Any? {
        val request = arg1 as EditorMaterial
        val imageView = arg0 as ImageView
        // The decoded bitmap may be null; in that case setImageBitmap(null) clears the view,
        // provided the tag still matches.
        val bitmap = withContext(
            Dispatchers.IO,
            r_2(arg3 as Context, request, null, 6) as suspend CoroutineScope.() -> Any?,
        ) as Bitmap?
        // The view may have been recycled for another request meanwhile.
        if (imageView.tag == request.key) {
            imageView.setImageBitmap(bitmap)
        }
        (arg2 as PreviewAdapter).loadingViews.remove(imageView)
        // The view has left the adapter's loadingViews by this point, whether or not the tag
        // matched; an exception from the decode skips that removal.
        return Unit
    }

    /**
     * Repeats the render on RenderDispatcher until ContinuationTask yields non-null pixels,
     * waiting 16 ms between tries, which is about one frame at 60 Hz. The loop ends only by
     * returning pixels or by cancellation, which delay observes.
     */
    private suspend fun renderUntilReady(): Any? {
        while (true) {
            val pixels = withContext(
                RenderDispatcher.instance,
                ContinuationTask(
                    arg0 as Ref.ObjectRef<Any?>,
                    arg1 as Building,
                    arg2 as Camera,
                    arg3 as EditorVolume,
                    null,
                ) as suspend CoroutineScope.() -> Any?,
            ) as IntArray?
            if (pixels != null) {
                return pixels
            }
            delay(16L)
        }
    }

    private suspend fun savePlacement(): Any? {
        val callback = arg1 as CallbackDispatcher2
        val activity = arg0 as MainActivity
        // Stays false unless the task returns with exported set, so the callback reports false for
        // any exception as well.
        var saved = false
        try {
            val result = withContext(Dispatchers.IO) {
                CoordinateSaveTask(arg2 as World, arg3 as PointerPosition, activity).run()
            }
            saved = result.exported
            val spawnSaved = result.spawnSaved
            if (!saved) {
                Feedback.showError(activity, activity.getString(R.string.placement_position_save_failed))
            } else {
                val status = result.playerResult
                // Cases are checked in this order: player moved with spawn saved, player moved
                // only, spawn only, invalid player record, and otherwise camera only. For example,
                // MOVED with spawnSaved false shows the player-only message. INVALID_PLAYER_RECORD
                // with spawnSaved true still shows the spawn message, because the spawn branch
                // comes first.
                if (status == PlayerMoveOutcome.MOVED && spawnSaved) {
                    Feedback.logEvent(activity.analytics(), "placement_coordinates_player_and_spawn")
                    Feedback.showSuccess(activity, activity.getString(R.string.placement_coordinates_saved_both))
                } else if (status == PlayerMoveOutcome.MOVED) {
                    Feedback.logEvent(activity.analytics(), "placement_coordinates_player")
                    Feedback.showSuccess(activity, activity.getString(R.string.placement_coordinates_saved_player))
                } else if (spawnSaved) {
                    Feedback.logEvent(activity.analytics(), "placement_coordinates_spawn")
                    Feedback.showSuccess(activity, activity.getString(R.string.placement_coordinates_saved_spawn))
                } else if (status == PlayerMoveOutcome.INVALID_PLAYER_RECORD) {
                    Feedback.showError(activity, activity.getString(R.string.placement_player_invalid))
                } else {
                    Feedback.showInfo(activity, activity.getString(R.string.placement_coordinates_camera_only))
                }
            }
        } catch (e: Throwable) {
            // The exception is wrapped and reported, and then the user sees the same failure
            // message as for an unexported result.
            Feedback.reportException(Exception("Unable to save Bedrock coordinates", e))
            Feedback.showError(activity, activity.getString(R.string.placement_position_save_failed))
        } finally {
            // The finally block runs after success, failure or cancellation, so savingPosition is
            // cleared and the callback gets its flag on every exit path.
            activity.savingPosition.set(false)
            callback.invoke(saved)
        }
        return Unit
    }

    private suspend fun shutdownEngine(): Any? {
        val shutdown = arg3 as EngineShutdown
        val finished = shutdown.finished
        val closed = shutdown.closed
        // Either slot may be null, in which case that step is skipped; a throw from finish
        // prevents closeWorld from running.
        try {
            (arg1 as PendingSave?)?.finish()
            (arg2 as MainActivity?)?.closeWorld()
        } finally {
            // closed is set before finished completes, so code resumed by finished already sees
            // closed as true.
            closed.set(true)
            finished.complete(Unit)
            // This final switch to the main thread runs even if finishing or closing threw; any
            // such exception propagates only after it.
            withContext(Dispatchers.Main, androidx.room.c_2(shutdown, null, 4) as suspend CoroutineScope.() -> Any?)
        }
        return Unit
    }

    /**
     * The volume path is read from the JSON, and a missing volume or move key makes getString or
     * getBoolean throw JSONException. The pair of the volume and its building form is returned
     * whether or not move is true.
     */
    private suspend fun applyVolume(): Any? {
        val world = arg3 as World
        val json = arg2 as JSONObject
        val controller = arg1 as VolumeController
        val volume = VolumeStore.loadVolume(File(json.getString("volume")))
        if (json.getBoolean("move")) {
            // The world is awaited before applyVolume, and the controller's volume changes only
            // after the world has taken the new one.
            world.awaitIdle()
            world.applyVolume(volume)
            controller.volume = volume
        }
        val building = volume.toBuilding()
        return Pair(volume, building)
    }

    /**
     * Checks for cancellation before queueing for the mutex, so a cancelled caller fails at once
     * with CancellationException. The block's result is returned under the lock.
     */
    private suspend fun runLockedInScope(scope: CoroutineScope): Any? {
        scope.ensureActive()
        val mutex = (arg3 as ut0).d as Mutex
        return mutex.withLock {
            coroutineScope(arg2 as suspend CoroutineScope.() -> Any?)
        }
    }

    /**
     * Tries gzip first, logs a summary, then posts the envelope with a 10 000 ms timeout and maps
     * the response through CrashReportSender.toResult. Any failure other than cancellation returns
     * d_2.a instead of throwing.
     */
    private suspend fun postCrashEnvelope(): Any? {
        val url = arg1 as String
        val body = arg2 as ByteArray
        val sender = arg3 as CrashReportSender
        try {
            // If compression throws, gzipped is null; the raw body is then sent with no
            // Content-Encoding header.
            val gzipped = runCatching {
                val stream = ByteArrayOutputStream(body.size / 2)
                GZIPOutputStream(stream).use { it.write(body) }
                stream.toByteArray()
            }.getOrNull()
            // For example, a 4000-byte body that compresses to 900 bytes, sent with an auth
            // header, logs "(4000 bytes, gzip 900 bytes, auth=true)".
            val gzipInfo = if (gzipped != null) ", gzip " + gzipped.size + " bytes" else ""
            MolocoLogger.info(
                "CrashReportNetworkDataSource",
                "POST crash envelope \u2192 " + url + " (" + body.size + " bytes" + gzipInfo +
                    ", auth=" + (sender.authHeader != null) + ")",
            )
            MolocoLogger.debugBuildLog(
                "CrashReportNetworkDataSource",
                "Crash envelope body:\n" + String(body, Charsets.UTF_8),
            )
            val client = sender.client
            val request = HttpRequestBuilder()
            request.method = HttpMethod.Post
            request.url(url)
            var payload = body
            if (gzipped != null) {
                payload = gzipped
            }
            request.setBody(payload)
            if (gzipped != null) {
                request.headers.append("Content-Encoding", "gzip")
            }
            request.contentType(ContentType.parse("application/x-sentry-envelope"))
            val auth = sender.authHeader
            if (auth != null) {
                request.headers.append("X-Sentry-Auth", auth)
            }
            // The timeout is applied before the method is set to POST again, so the request goes
            // out as POST whatever apply leaves on it.
            RequestTimeouts.apply(request, 10000L)
            request.method = HttpMethod.Post
            val response = HttpStatement(request, client).execute()
            MolocoLogger.info(
                "CrashReportNetworkDataSource",
                "Crash envelope response: " + response.status.value + " from " + url,
            )
            return CrashReportSender.toResult(sender, response)
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general Exception handler, so the coroutine
            // still cancels instead of being turned into a failed-post result.
            throw e
        } catch (e: Exception) {
            MolocoLogger.error("CrashReportNetworkDataSource", "Crash report POST failed", e)
            // Network errors and exceptions from toResult both end here and return a value instead
            // of propagating.
            return com.moloco.sdk.internal.error.crash.data.network.d_2.a
        }
    }

    /**
     * Only ACTION_DOWN is handled; a null event or any other action returns without side effects.
     */
    private suspend fun trackTouch(): Any? {
        val event = arg0 as MotionEvent?
        if (event != null) {
            val view = arg1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2
            val ad = arg2 as com.moloco.sdk.internal.publisher.t0_2
            val clicks = arg3 as MutableStateFlow<Boolean>
            val tracker = ad.n
            val urls = ad.v
            val trackingUrl = urls.trackingUrl as String?
            val clickUrl = urls.clickUrl as String?
            val renderer = ad.w
            val timestamps = com.moloco.sdk.internal.a_2.a.value as com.moloco.sdk.internal.n0_2
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The view's on-screen origin is added to the event's view-relative x and y to get
                // screen coordinates. For example, a view at (100, 400) touched at (20, 30)
                // records a touch at (120, 430).
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val position = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.AdTouch(
                    location.first(),
                    location.last(),
                    view.height,
                    view.width,
                    (event.x + location.first()).toInt(),
                    (event.y + location.last()).toInt(),
                )
                // The tracking and click steps are independent: either, both or neither may run,
                // depending on which URLs are non-null.
                if (trackingUrl != null) {
                    timestamps.a(trackingUrl, System.currentTimeMillis(), null)
                }
                if (clickUrl != null) {
                    tracker.a(clickUrl, position, renderer, clicks)
                }
            }
        }
        return Unit
    }

    private suspend fun fetchInitResponse(): Any? {
        MolocoLogger.info("InitService", "Async fetching init response")
        (arg0 as com.moloco.sdk.internal.services.init.n_2).a(
            arg1 as String,
            arg2 as MediationInfo,
            arg3 as com.moloco.sdk.acm.recorder.b_2,
            true,
        )
        return Unit
    }

    /**
     * Starts two helper jobs in the caller's scope, sets the showing flag and opens the static ad
     * activity. Once that call returns or throws, the helpers are cancelled and the flag is reset.
     */
    private suspend fun showStaticAd(scope: CoroutineScope): Any? {
        val listener = arg3 as com.moloco.sdk.internal.publisher.c1_2
        val ad = arg1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h_2
        val showing = ad.i
        val jobs = listOf(
            scope.launch(
                block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2(ad, listener, null, 0)
                    as suspend CoroutineScope.() -> Unit,
            ),
            scope.launch(
                block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2(ad, listener, null, 1)
                    as suspend CoroutineScope.() -> Unit,
            ),
        )
        // The jobs are launched before the try, so if launching throws, the flag is never set to
        // true.
        try {
            showing.value = true
            StaticAdActivity.d_4.a(
                ad.c,
                ad.g,
                com.moloco.sdk.internal.error.crash.delivery.c_2(
                    0,
                    ad,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h_2::class.java,
                    "onClose",
                    "onClose()V",
                    0,
                    6,
                ),
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a_2(listener, 2),
                arg2 as xl0,
                ad.d,
                ad.e,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b_2(listener, 1),
            )
        } finally {
            for (job in jobs) {
                job.cancel(null)
            }
            showing.value = false
        }
        return Unit
    }

    /**
     * Any value other than false, including null, switches to collecting the flow that arg1
     * returns for the view. Because collectLatest suspends until that flow ends, this body keeps
     * running. A false value just sends false to the producer.
     */
    private suspend fun forwardVisibility(value: Any?): Any? {
        val channel = arg3 as ProducerScope<Boolean>
        if (value != false) {
            (arg1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t_2).a(arg2 as View)
                .collectLatest(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r_2(channel, null)
                        as suspend (Any?) -> Unit,
                )
        } else {
            channel.send(false)
        }
        return Unit
    }

    /**
     * counter.element is read once, when the flow is built, so later changes do not alter its
     * starting value. jobRef is cleared however the collection ends: completion, error or
     * cancellation.
     */
    private suspend fun collectTicks(): Any? {
        val jobRef = arg1 as Ref.ObjectRef<Any?>
        val counter = arg0 as Ref.IntRef
        try {
            flow(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l0(counter.element, null)
                    as suspend FlowCollector<Any?>.() -> Unit,
            ).collect(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2(
                    0,
                    counter,
                    arg2 as Ref.IntRef,
                    arg3 as ProducerScope<*>,
                ) as FlowCollector<Any?>,
            )
        } finally {
            jobRef.element = null
        }
        return Unit
    }

    /**
     * Runs ContinuationTask on the dispatcher h_2.o and waits for it; its result is discarded.
     */
    private suspend fun playVideo(): Any? {
        withContext(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.h_2.o,
            ContinuationTask(
                arg0 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2,
                arg1 as String,
                arg2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2,
                arg3 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2,
                null,
                8,
            ) as suspend CoroutineScope.() -> Any?,
        )
        return Unit
    }

    /**
     * Builds a renderer only when the controller's model is non-null and publishes the renderer,
     * or null, to the controller's state flow.
     */
    private suspend fun createRenderer(): Any? {
        val controller = arg0 as com.velvovik.adapters.exchange.rendering.mraid.methods.j_2
        var renderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2? = null
        try {
            val model = controller.c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0_2?
            if (model != null) {
                val width = arg2 as Int?
                val height = arg3 as Int?
                renderer = VastRendererFactory.create(
                    model,
                    arg1 as Context,
                    controller.e as com.moloco.sdk.internal.services.events.c_2,
                    controller.f as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w0_2,
                    width ?: 0,
                    height ?: 0,
                    RendererCallback(28),
                    k1_2(1),
                    false,
                    null,
                ) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2
            }
            (controller.i as MutableStateFlow<Any?>).value = renderer
        } catch (e: Exception) {
            // On an exception, any partly built renderer and the controller are destroyed, and the
            // state flow keeps its previous value.
            renderer?.destroy()
            controller.destroy()
        }
        return Unit
    }

    /**
     * Ordinals follow SharingCommand: 0 is START, 1 is STOP and 2 is STOP_AND_RESET_REPLAY_CACHE.
     * Each command runs under collectLatest, so a new command cancels the handler of the previous
     * one.
     */
    private suspend fun handleSharingCommand(command: SharingCommand): Any? {
        val shared = arg2 as MutableSharedFlow<Any?>
        when (command.ordinal) {
            // Collects upstream into shared until collectLatest cancels it for the next distinct
            // command.
            0 -> (arg1 as Flow<Any?>).collect(shared)
            // STOP needs no work of its own, because the arrival of this command has already
            // cancelled the running START collection.
            1 -> {}
            // When arg3 is the flow library's NO_VALUE, the replay cache is cleared. Otherwise
            // arg3 is emitted again.
            2 -> if (arg3 === kotlinx.coroutines.flow.NO_VALUE) {
                shared.resetReplayCache()
            } else {
                shared.tryEmit(arg3)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    /**
     * Chooses a start strategy. Eagerly collects at once. Lazily waits for the first subscriber
     * and then collects. Any other policy follows the commands it derives from the subscription
     * count.
     */
    private suspend fun startSharing(): Any? {
        val upstream = arg1 as Flow<Any?>
        val shared = arg2 as MutableSharedFlow<Any?>
        val started = arg0 as SharingStarted
        if (started === SharingStarted.Eagerly) {
            upstream.collect(shared)
            return Unit
        }
        if (started !== SharingStarted.Lazily) {
            // distinctUntilChanged drops repeated commands, so a second START in a row does not
            // restart collection.
            started.command(shared.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest(o0_2(upstream, shared, arg3) as suspend (SharingCommand) -> Unit)
            return Unit
        }
        // Wait for the first subscriber before collecting.
        shared.subscriptionCount.first(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.a_2(2, null, 1)
                as suspend (Int) -> Boolean,
        )
        // Under Lazily, once a subscriber has appeared, collection continues even if the
        // subscriber count later falls to zero.
        upstream.collect(shared)
        return Unit
    }

    /**
     * Runs tasks one after another. It waits for the job in the previous-job ref, where null means
     * none, and join returns normally however that job ended. Only this coroutine's own
     * cancellation makes join throw.
     */
    private suspend fun runAfterPrevious(scope: CoroutineScope): Any? {
        val previous = (arg2 as Ref.ObjectRef<*>).element as Job?
        previous?.join()
        // The handle is read after the join, so it can be set late; if it is still null here, the
        // body throws the same error as an unset lateinit.
        val handle = (arg3 as Ref.ObjectRef<*>).element
            ?: throw UninitializedPropertyAccessException("lateinit property taskHandle has not been initialized")
        (arg1 as suspend (CoroutineScope, TaskHandle) -> Any?)(scope, handle as TaskHandle)
        return Unit
    }

    /**
     * Finds the building's zip, extracts it into a new per-session workspace and validates it. On
     * success it returns a LoadedBuilding, and the CleanupTask it carries holds the session id for
     * removing the workspace later. A missing file returns null after Checks.fail; a bad archive
     * throws.
     */
    private suspend fun openOfflineBuilding(): Any? {
        val building = arg3 as BuildingOffline
        val context = arg2 as Context
        // A bundled building is copied out of the assets; a saved one is kept in the offline folder.
        val file = if (OfflineBuildings.isBundled(building)) {
            // For a bundled building, a null from getArchiveFile falls back to a file in the cache
            // directory.
            OfflineBuildings.getArchiveFile(context, building) ?: File(context.cacheDir, p1_2.j(building.id, ".zip"))
        } else {
            File(File(context.filesDir, "offline"), p1_2.j(building.id, ".zip"))
        }
        // isFile is false for a missing path and for a directory. Both cases return null before
        // any workspace is created.
        if (!file.isFile) {
            Checks.fail(context.getString(R.string.offline_building_unreadable_preserved))
            return null
        }
        val sessionId = p1_2.b()
        val workspace = ImportWorkspaces.create(context.filesDir, sessionId)
        try {
            val directory = workspace.directory
            // A true result from extract leads to rejection, and so does a failed
            // BuildingValidator check for this building's id.
            val hadErrors = Archives.extract(file.absolutePath, directory.absolutePath, ExtractListener(14)) as Boolean
            val decision = if (!hadErrors && BuildingValidator.isValid(directory, building.id)) {
                ImportDecision.OPEN
            } else {
                ImportDecision.REJECT_AND_KEEP
            }
            // Rejection throws, so the catch below deletes the workspace; the source zip is left
            // untouched.
            if (decision != ImportDecision.OPEN) {
                throw IllegalStateException(context.getString(R.string.offline_building_unreadable_preserved))
            }
            return LoadedBuilding(
                directory,
                building.id,
                building.topY,
                building.bottomY,
                building.chunksOnX,
                building.chunksOnY,
                building.worldTop,
                BuildingJson.toJson(building).toString(),
                CleanupTask(context, sessionId, null, 1),
            )
        } catch (e: Exception) {
            // Any exception, including one from BuildingJson.toJson or from the LoadedBuilding
            // constructor, deletes the session workspace before being rethrown.
            ImportWorkspaces.delete(context.filesDir, sessionId, null)
            throw e
        }
    }

    /**
     * Loads the list on the IO dispatcher. Back on the caller's context, it shows the empty
     * message only for an empty list and installs a new adapter each time.
     */
    private suspend fun showRecentBuildings(): Any? {
        val fragment = arg3 as Fragment
        val list = withContext(
            Dispatchers.IO,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e_2(arg2 as Context, null, 29)
                as suspend CoroutineScope.() -> Any?,
        ) as List<Any?>
        val view = (arg0 as View).findViewById<TextView>(R.id.info_msg)
        // The text is set on every call, but the visibility below alone decides whether the user
        // sees it.
        view.text = fragment.getString(R.string.editor_recent_empty)
        view.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        (arg1 as RecyclerView).adapter = RecentBuildingsAdapter(list, RecentItemAction(fragment, 25))
        return Unit
    }

    // Any failure is reported as "exists".
    private suspend fun buildingExists(): Any? {
        val category = arg2 as String
        val name = arg3 as String
        return runCatching {
            // The path is buildings/category/name; exists() is true only when data is stored at
            // that node.
            val task = FirebaseDatabase.getInstance().reference.child("buildings").child(category).child(name).get()
            task.await().exists()
        }.getOrDefault(true)
    }

    /**
     * The id is recorded before the download starts, so it is remembered even when the download
     * fails; getOrThrow rethrows the failure's exception.
     */
    private suspend fun downloadBuilding(): Any? {
        val entry = arg1 as BuildingEntry
        LoadNewBuildingActivity.rememberBuilding(entry.id)
        return BuildingDownloads.download(arg2 as String, arg3 as String, entry.fileName).getOrThrow()
    }

    /**
     * optString keeps a missing key or name from throwing; arg3 is passed through as a separate
     * JSONObject.
     */
    private suspend fun installTemplate(): Any? {
        val json = arg2 as JSONObject
        return TemplateInstaller.install(
            arg0 as Context,
            arg1 as InstallTarget,
            json.optString("key"),
            arg3 as JSONObject,
            json.optString("name"),
        )
    }

    /**
     * Runs the block in a child job of the caller, with a ReaderScope bound to the channel. A
     * throw from the block, or a parent that is already cancelled, cancels the channel. The outer
     * finally joins the child, so this body returns only after work launched under it has ended.
     */
    private suspend fun runReader(scope: CoroutineScope): Any? {
        val channel = arg3 as io.ktor.utils.io.ByteChannel
        // Job(parent) creates a child: cancelling the caller cancels it, and the parent cannot
        // complete before it does.
        val job = Job(scope.coroutineContext.job)
        try {
            try {
                (arg2 as suspend (Any?) -> Any?)(io.ktor.utils.io.ReaderScope(channel, scope.coroutineContext + job))
                // complete() lets the child finish once its own children end, instead of
                // cancelling them.
                job.complete()
                // A block that returns normally while the parent is already cancelled still
                // cancels the channel with the parent's cause.
                if (scope.coroutineContext.job.isCancelled) {
                    channel.cancel(scope.coroutineContext.job.getCancellationException())
                }
            } catch (cause: Throwable) {
                // The failure cancels both the child job and the channel with the same cause; it
                // is not rethrown, so this body returns Unit.
                job.cancel("Exception thrown while reading from channel", cause)
                channel.cancel(cause)
            }
        } finally {
            // join runs after a failure too, waiting until the cancelled child's own children
            // stop.
            job.join()
        }
        return Unit
    }

    /**
     * Same shape as runReader, but with the block from arg1 and a WriterScope. After the join it
     * calls flushAndClose on the channel, so buffered bytes are flushed and the channel is closed.
     */
    private suspend fun runWriter(scope: CoroutineScope): Any? {
        val channel = arg3 as io.ktor.utils.io.ByteChannel
        val job = Job(scope.coroutineContext.job)
        try {
            try {
                (arg1 as suspend (Any?) -> Any?)(io.ktor.utils.io.WriterScope(channel, scope.coroutineContext + job))
                job.complete()
                if (scope.coroutineContext.job.isCancelled) {
                    channel.cancel(scope.coroutineContext.job.getCancellationException())
                }
            } catch (cause: Throwable) {
                job.cancel("Exception thrown while writing to channel", cause)
                channel.cancel(cause)
            }
        } finally {
            job.join()
            // Closing errors are ignored.
            try {
                channel.flushAndClose()
            } catch (_: Throwable) {
            }
        }
        return Unit
    }

    /**
     * Sends an HTTPS GET with the given headers. A 200 body is read line by line, parsed into a
     * JSONObject and passed to the success block; any other code or exception goes to onError as a
     * message.
     */
    private suspend fun fetchJson(): Any? {
        val onError = arg3 as suspend (String) -> Unit
        try {
            // A URL that does not open an HTTPS connection fails this cast, and the catch reports
            // that through onError.
            val connection = RemoteJsonSource.urlOf(arg0 as RemoteJsonSource).openConnection() as HttpsURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("Accept", "application/json")
            for (entry in (arg1 as Map<*, *>).entries) {
                // Header keys and values must be strings; any other type fails the cast and ends
                // in onError.
                connection.setRequestProperty(entry.key as String, entry.value as String)
            }
            val responseCode = connection.responseCode
            // Only 200 counts as success; for example, a 204 reports "Bad response code: 204".
            if (responseCode == 200) {
                val inputStream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                val builder = StringBuilder()
                try {
                    while (true) {
                        // readLine strips line breaks, so a multi-line body is joined without
                        // separators; for example, lines {"a": and 1} become {"a":1}.
                        val line = reader.readLine() ?: break
                        builder.append(line)
                    }
                } finally {
                    reader.close()
                    inputStream.close()
                }
                // Malformed JSON throws JSONException here, and an exception from the success
                // block is also caught below; both become onError calls.
                val json = JSONObject(builder.toString())
                (arg2 as suspend (JSONObject) -> Any?)(json)
                return Unit
            }
            onError("Bad response code: $responseCode")
            return Unit
        } catch (e: Exception) {
            val message = e.message
            // When the exception has no message, toString is used instead, so onError always gets
            // a non-null string.
            onError(message ?: e.toString())
        }
        return Unit
    }
}
