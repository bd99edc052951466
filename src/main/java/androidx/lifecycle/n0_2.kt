/*
 * Packs many unrelated suspend blocks into one callable object: the kind code fixed at
 * construction picks a branch in invoke, owner and captured carry the values that branch needs,
 * and the invocation argument serves as its receiver (a coroutine scope, producer scope, flow
 * collector, event or flow). Each branch casts these untyped values to the types it expects, so
 * pairing a kind with the wrong values fails with ClassCastException only when the block runs.
 * Some branches build further instances, as kind 23 does with kind 22 for each new state, and the
 * private helpers hold the bodies for kinds 23 to 28. Any kind outside 0 through 28 runs the else
 * branch.
 */
package androidx.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.ActivityCallback
import com.talderex.isometricviewer.engine.WorldOperationCoroutine
import com.talderex.isometricviewer.engine.ActivityWorldBlock
import com.talderex.isometricviewer.engine.EditorMaterial
import com.talderex.isometricviewer.engine.ExportSettings
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.RestoreResult
import com.talderex.isometricviewer.engine.SelectionHeight3DScreen
import com.talderex.isometricviewer.engine.ThumbnailView
import com.talderex.isometricviewer.engine.BuildingViewerScreen
import com.talderex.isometricviewer.engine.SafTransferCounter
import com.talderex.isometricviewer.engine.WorldController
import com.talderex.isometricviewer.engine.WorldFileWriter
import com.talderex.isometricviewer.engine.PendingSave
import com.google.android.gms.internal.ads.wv0
import com.google.android.gms.internal.ads.y11
import com.google.android.gms.internal.ads.ys0
import com.moloco.sdk.acm.db.MetricsDb
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import support.Feedback

/**
 * Suspend blocks of several callers in one class; [kind] selects the block, [owner] and
 * [captured] hold its captured values, and the invocation argument is the block's receiver.
 */
@Suppress("UNCHECKED_CAST")
class n0_2(
    private val owner: Any?,
    private val captured: Any?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * Fixes the kind at 17, so invoke logs the task's name and then runs the given block.
     */
    constructor(task: tc.b_2, block: suspend () -> Unit) : this(task, block, 17)

    /**
     * Leaves owner null, for kinds that read only captured and the receiver, such as the kind 22
     * blocks that resumeUpdates creates.
     */
    constructor(captured: Any?, kind: Int) : this(null, captured, kind)

    /** The form Java callers use, with the completion a suspend lambda takes (a block gets its own at each call). */
    constructor(owner: Any?, captured: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(owner, captured, kind)

    /**
     * collectLatest cancels the kind 22 collection started for the previous state as soon as a new
     * state arrives, so only the SharedFlow held by the newest state feeds the producer scope. The
     * collection ends only when the state flow's collection is cancelled.
     */
    private suspend fun resumeUpdates(receiver: Any?): Any? {
        val scope = receiver as ProducerScope<Any?>
        val states = (captured as cj.e_2).e as MutableStateFlow<Any?>
        states.collectLatest { n0_2(scope, 22)(it) }
        return Unit
    }

    /**
     * Keeps the producer open until its channel closes, and then runs the callback built from the
     * lifecycle and the observer that was added.
     */
    private suspend fun observeLifecycle(receiver: Any?): Any? {
        val lifecycle = captured as Lifecycle
        val scope = receiver as ProducerScope<Any?>
        val observer = c8.a_2(scope, 1)
        lifecycle.addObserver(observer)
        scope.awaitClose(au.l_2(12, lifecycle, observer))
        return Unit
    }

    /**
     * Stores three objects bound to the producer scope in the stream's c, d and e fields, and then
     * suspends until the channel closes, when the a8.f_2 block built from the stream runs.
     */
    private suspend fun registerCallbacks(receiver: Any?): Any? {
        val stream = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b_2
        val scope = receiver as ProducerScope<Any?>
        stream.c = au.x_2(scope, 9)
        stream.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.a_2(scope, 0)
        stream.e = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.a_2(scope, 1)
        scope.awaitClose(a8.f_2(stream, 20))
        return Unit
    }

    /**
     * Emits to the shared MraidActivity.j flow before branching, so subscribers see every event,
     * including those that finish the activity. For the b_2.d event, h is set before finish() is
     * called.
     */
    private suspend fun handleAdEvent(receiver: Any?): Any? {
        val activity = captured as MraidActivity
        val event = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2
        MraidActivity.j.emit(event)
        if (event is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2) {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.f_2.i.invoke()
        } else if (event is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c_2) {
            activity.finish()
        } else if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.d) {
            activity.h = true
            activity.finish()
        }
        return Unit
    }

    /**
     * Emits the captured value into the owner's h flow, and may suspend until that flow accepts
     * it.
     */
    private suspend fun emitState(): Any? {
        val state = owner as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.o_2
        state.h.emit(captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.p_2)
        return Unit
    }

    /**
     * Most branches return Unit. Kind 5 returns a RestoreResult, kind 11 returns what the writer
     * returns, and kinds 20 and 22 return whatever their collect returns.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            // Runs the captured block with the receiver as its scope and drops the block's result.
            0 -> {
                (captured as suspend (CoroutineScope) -> Any?)(receiver as CoroutineScope)
                Unit
            }
            // Kinds 1 and 2 make the same call, but the cast type of captured (c_2 or d_2) selects
            // which overload of a is used.
            1 -> {
                (owner as d0.f_2).a(captured as d0.c_2)
                Unit
            }
            2 -> {
                (owner as d0.f_2).a(captured as d0.d_2)
                Unit
            }
            // coroutineScope returns only after every coroutine that the built block starts has
            // completed, so this invocation lasts as long as that pointer handling does.
            3 -> {
                val pointerScope = receiver as s1.o_2
                val target = captured as b0.r_2
                val onPress = b0.q_2(target, null)
                val onTap = a0.n0_2(target, 3)
                val pressScope = c0.g_2(pointerScope as s2.c_2)
                coroutineScope(
                    c0.m_2(pointerScope, onPress, onTap, pressScope, null, 0) as suspend CoroutineScope.() -> Any?
                )
                Unit
            }
            4 -> {
                val view = owner as ThumbnailView
                val key = captured as EditorMaterial
                val bitmap = withContext(
                    Dispatchers.IO,
                    r_2(view, key, null, 5) as suspend CoroutineScope.() -> Bitmap
                )
                // The view may have been given a different material while the bitmap loaded on the
                // IO dispatcher. The tile check keeps a bitmap for an older key from replacing the
                // current image.
                if (view.tile == key) {
                    view.setImageBitmap(bitmap)
                }
                Unit
            }
            5 -> {
                val activity = owner as MainActivity
                // The outer finally calls finishRestore on every path, including restore failure,
                // export failure and cancellation.
                try {
                    try {
                        val restored = withContext(
                            Dispatchers.IO,
                            WorldOperationCoroutine(activity, 5) as suspend CoroutineScope.() -> Boolean
                        )
                        // A false result from the kind 5 operation becomes an exception, so it
                        // ends up in the same FAILED path as a thrown error.
                        if (!restored) {
                            throw IOException("No usable backup was found")
                        }
                        // Only SAF-backed worlds need the second operation after restoring. Its
                        // failure also turns the whole result into FAILED, even though the restore
                        // itself succeeded.
                        if (activity.safWorld) {
                            val exported = withContext(
                                Dispatchers.IO,
                                WorldOperationCoroutine(activity, 2) as suspend CoroutineScope.() -> Boolean
                            )
                            if (!exported) {
                                throw IOException("Restored SAF world could not be exported")
                            }
                        }
                        RestoreResult.RESTORED
                    } catch (e: Throwable) {
                        (captured as Ref.ObjectRef<Throwable?>).element = e
                        RestoreResult.FAILED
                    }
                } finally {
                    MainActivity.finishRestore(activity)
                }
            }
            6 -> {
                val activity = owner as MainActivity
                // With no rollback state, nothing is changed and the loading UI is never shown.
                val state = activity.captureRollbackState() ?: return Unit
                val bundle = Bundle()
                state.saveToBundle(bundle)
                // The state is kept as pendingState while the reload runs. On failure it moves to
                // savedState, so restoreViewer can bring back the previous view.
                activity.pendingState = bundle
                activity.reloading = true
                activity.worldLoaded = false
                activity.loadingOverlay.visibility = View.VISIBLE
                activity.loadingOverlay.bringToFront()
                activity.setScreenLoading(true)
                try {
                    activity.world?.enabled = false
                    // NonCancellable lets this block finish even if the calling coroutine is
                    // cancelled, so world and worldInfo are cleared only after the block has
                    // completed.
                    withContext(
                        NonCancellable + Dispatchers.IO,
                        ActivityWorldBlock(activity, null, 0) as suspend CoroutineScope.() -> Any?
                    )
                    activity.worldInfo = null
                    activity.world = null
                    // The callback is skipped when the activity is finishing or destroyed, so no
                    // work starts on a dead activity.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        (captured as ActivityCallback).invoke()
                    }
                } catch (e: CancellationException) {
                    // Rethrown before the general Exception handler, so cancellation propagates
                    // instead of being reported as an error and rolling the UI back.
                    throw e
                } catch (e: Exception) {
                    Feedback.reportException(e)
                    Feedback.showError(activity, activity.getString(R.string.error))
                    activity.reloading = false
                    activity.savedState = activity.pendingState
                    activity.pendingState = null
                    activity.restoreViewer()
                }
                Unit
            }
            7 -> {
                val update = receiver as SafTransferCounter
                withContext(
                    Dispatchers.Main,
                    r_2(captured as MainActivity, update, null, 14) as suspend CoroutineScope.() -> Any?
                )
                Unit
            }
            8 -> {
                val activity = owner as MainActivity
                val button = captured as View
                try {
                    // Waits out whatever remains before actionAvailableAt. For example, with
                    // actionAvailableAt at 1500 and a clock of 1000, the delay is 500 ms. Once the
                    // time has passed, the remaining value is negative and the delay is 0.
                    val remaining = activity.actionAvailableAt - SystemClock.elapsedRealtime()
                    delay(if (remaining >= 0L) remaining else 0L)
                    // withTimeoutOrNull gives null after 3000 ms, and so does a block returning
                    // anything other than true, so onViewerReady runs only on an explicit true.
                    val ready = withTimeoutOrNull(
                        3000L,
                        ActivityWorldBlock(activity, null, 1) as suspend CoroutineScope.() -> Any?
                    )
                    if (ready == true && !activity.isFinishing && !activity.isDestroyed
                        && activity.requireViewerView().renderer.screenHolder.get() is BuildingViewerScreen
                    ) {
                        activity.onViewerReady()
                    }
                } finally {
                    // The button is re-enabled on every path, including a timeout, cancellation or
                    // an exception.
                    button.isEnabled = true
                }
                Unit
            }
            9 -> {
                (owner as Job).join()
                val screen = captured as SelectionHeight3DScreen
                if (!screen.worldSelection.loaded) {
                    screen.worldSelection.load(true)
                }
                Unit
            }
            10 -> {
                (owner as PendingSave?)?.finish()
                // The world's chunks are built again from its db (ChunkedObject.resetQueues is its reload).
                (captured as WorldController).world.resetQueues()
                Unit
            }
            11 -> {
                // Returns the writer's result directly instead of Unit.
                val controller = owner as WorldController
                val file: File = controller.storage.outputFile()
                WorldFileWriter.write(file, captured as ExportSettings, controller.world)
            }
            12 -> {
                y11.e(owner as y11, captured as String)
                Unit
            }
            13 -> {
                // Runs the metrics setup in order: database DAO, events sender, lifecycle
                // reporter, recorder wiring, and then the INITIALIZED flag. Any exception sets the
                // state back to UNINITIALIZED.
                val context: Context = (captured as com.moloco.sdk.acm.f_2).c
                try {
                    val metricsDao = MetricsDb.a.b(context).c()
                    pd.r_2(6)
                    val eventsSender = wv0(com.moloco.sdk.acm.b_2.d, context)
                    val scope = com.moloco.sdk.acm.b_2.g
                    com.moloco.sdk.acm.b_2.k_2 = bg.e_2(eventsSender, com.moloco.sdk.acm.b_2.d, scope)
                    val appInfo = ys0(context)
                    val processLifecycle = ProcessLifecycleOwner.get().lifecycle
                    val reporter = com.moloco.sdk.acm.services.a_2(eventsSender, scope, appInfo)
                    com.moloco.sdk.acm.b_2.c =
                        com.velvovik.adapters.exchange.rendering.sdk.b_2(processLifecycle, reporter)
                    val recorder = `is`.c_2()
                    recorder.c = metricsDao
                    recorder.d = com.moloco.sdk.acm.b_2.k_2
                    recorder.e = com.moloco.sdk.acm.b_2.c
                    com.moloco.sdk.acm.b_2.b = recorder
                    // The state is set before the pending config is applied under the mutex, so a
                    // config that arrives from here on is not left waiting as pending.
                    com.moloco.sdk.acm.b_2.h.set(com.moloco.sdk.acm.k.INITIALIZED)
                    com.moloco.sdk.acm.b_2.f.withLock {
                        val pendingConfig = com.moloco.sdk.acm.b_2.e
                        if (pendingConfig != null) {
                            // The field is cleared inside the lock before the config is applied,
                            // so the same pending config is applied only once.
                            com.moloco.sdk.acm.b_2.e = null
                            com.moloco.sdk.acm.services.c_2.b(
                                "AndroidClientMetrics",
                                "Updating config with pending config"
                            )
                            com.moloco.sdk.acm.b_2.d(pendingConfig)
                        }
                    }
                    com.moloco.sdk.acm.b_2.g.launch(
                        block = at.a_2(2, null, 10) as suspend CoroutineScope.() -> Unit
                    )
                } catch (e: IllegalStateException) {
                    com.moloco.sdk.acm.services.c_2.c("MetricsDb", "Unable to create metrics db", 8)
                    com.moloco.sdk.acm.b_2.h.set(com.moloco.sdk.acm.k.UNINITIALIZED)
                } catch (e: Exception) {
                    com.moloco.sdk.acm.services.c_2.c("AndroidClientMetrics", "Initialization error", 8)
                    com.moloco.sdk.acm.b_2.h.set(com.moloco.sdk.acm.k.UNINITIALIZED)
                }
                Unit
            }
            14 -> {
                val recorder = owner as `is`.c_2
                val event = captured as com.moloco.sdk.acm.d_2
                // Each tag is converted through sd.a_2.f before recording, and the event's name
                // and value are passed as they are.
                val tags = event.a as ArrayList<com.moloco.sdk.acm.e_2>
                `is`.c_2.j(recorder, event.b, 2, event.c, tags.map { sd.a_2.f(it) })
                Unit
            }
            15 -> {
                val timer = owner as com.moloco.sdk.acm.h_2
                val durationMs = timer.b
                val tags = timer.c as ArrayList<com.moloco.sdk.acm.e_2>
                val recorder = captured as `is`.c_2
                val name = timer.d
                // Only positive durations are recorded under the timer's name. Zero or negative
                // values go under the name prefixed with negative_time_, for example
                // negative_time_load for a timer named load.
                if (durationMs > 0L) {
                    `is`.c_2.j(recorder, name, 1, durationMs, tags.map { sd.a_2.f(it) })
                } else {
                    `is`.c_2.j(recorder, "negative_time_$name", 1, timer.b, tags.map { sd.a_2.f(it) })
                }
                Unit
            }
            16 -> {
                val tracker = owner as com.moloco.sdk.internal.ilrd.j_2
                // The session is built from the tracker's current values, encoded as JSON, logged,
                // and stored under the key ilrd_session_store.
                val session = com.moloco.sdk.internal.ilrd.i_2(tracker.d(), tracker.c(), tracker.f, tracker.d)
                val json = Json.encodeToString(com.moloco.sdk.internal.ilrd.i_2.serializer(), session)
                MolocoLogger.info("IlrdEventsRepository", "Storing current session: $json")
                (captured as com.moloco.sdk.internal.ilrd.e_2).n.a("ilrd_session_store", json)
                Unit
            }
            17 -> {
                // Logs the task's f field as its name before running the block, so the log entry
                // appears even if the block then fails.
                MolocoLogger.info("IlrdScheduler", "Task ${(owner as tc.b_2).f as String} invoked")
                (captured as suspend () -> Any?).invoke()
                Unit
            }
            // Kinds 18 and 19 each emit the captured value into a flow owned by the owner object
            // (f and e), and may suspend until that flow accepts it.
            18 -> {
                (owner as com.moloco.sdk.internal.ilrd.provider.c_2).f
                    .emit(captured as com.moloco.sdk.internal.ilrd.m_2)
                Unit
            }
            19 -> {
                (owner as com.moloco.sdk.internal.ilrd.provider.f_2).e
                    .emit(captured as com.moloco.sdk.internal.ilrd.l_2)
                Unit
            }
            20 -> {
                // Collecting a SharedFlow never completes normally, so this invocation ends only
                // through cancellation or a thrown error.
                val publisher = captured as com.moloco.sdk.internal.publisher.t0_2
                (owner as SharedFlow<Any?>).collect(
                    com.moloco.sdk.internal.publisher.r0_2(publisher, 0) as FlowCollector<Any?>
                )
            }
            21 -> {
                // Logs the current thread's name before and after the fetch. The second message is
                // written only if a returns without throwing.
                com.moloco.sdk.internal.services.bidtoken.w_2.d(
                    "[Thread: " + Thread.currentThread().name + "] Fetching token from server"
                )
                (owner as com.moloco.sdk.internal.services.bidtoken.w_2).a(
                    captured as com.moloco.sdk.acm.recorder.c_2,
                    com.moloco.sdk.internal.services.bidtoken.e_2.b,
                    true,
                    true
                )
                com.moloco.sdk.internal.services.bidtoken.w_2.d(
                    "[Thread: " + Thread.currentThread().name + "] Finished fetching token from server"
                )
                Unit
            }
            22 -> {
                // This is the inner block that resumeUpdates starts for each state. The state
                // value is the receiver and the producer scope is captured. Like kind 20, it runs
                // until cancelled, which collectLatest does when the next state arrives.
                val scope = captured as ProducerScope<Any?>
                (receiver as SharedFlow<Any?>).collect(
                    com.moloco.sdk.internal.publisher.r0_2(scope, 1) as FlowCollector<Any?>
                )
            }
            23 -> resumeUpdates(receiver)
            24 -> observeLifecycle(receiver)
            // Wraps the captured file in a stream c_2 value and emits it once to the receiving
            // collector.
            25 -> {
                (receiver as FlowCollector<Any?>).emit(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2(captured as File)
                )
                Unit
            }
            26 -> registerCallbacks(receiver)
            27 -> handleAdEvent(receiver)
            28 -> emitState()
            else -> {
                // Marks the ad as displaying before waiting, and the log line reads the value back
                // to show it.
                val ad = owner as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
                ad.i.value = true
                MolocoLogger.info("WebviewAd", "Ad show called, isAdDisplaying: " + ad.i.value)
                // firstOrNull suspends until the first unrecoverable error that passes the h1_2
                // predicate, or until the flow completes. If the flow completes with no match, it
                // gives null and the listener is not called.
                val error = (ad.f.unrecoverableError as Flow<Any?>).firstOrNull(
                    com.moloco.sdk.internal.publisher.h1_2(2, null, 6) as suspend (Any?) -> Boolean
                ) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.f0_2?
                if (error != null) {
                    val listener = captured as ys0
                    MolocoLogger.error("WebviewAd", "Ad show error: $error")
                    listener.a(error)
                }
                Unit
            }
        }
    }
}
