/*
 * Reloads the current world in a chosen dimension behind a loading overlay, and also holds two
 * separate suspend helpers for an ad SDK. LoadWorldCoroutine.run saves a rollback state, detaches
 * the renderer's screen, joins the old world off the main thread, then reopens its folder and
 * restores the saved state into a new controller that becomes the screen. A native error category
 * sends failures either to a fatal recovery path or to a reset, report and editor exit.
 * loadNativeAd chains Result-returning steps and stops at the first failure, and initSdk times one
 * initialization call.
 */
package com.talderex.isometricviewer.engine

import android.view.View
import com.talderex.buildingsformcpe.R
import com.moloco.sdk.acm.d_2
import com.moloco.sdk.acm.h_2
import com.moloco.sdk.acm.recorder.b_2
import com.moloco.sdk.acm.recorder.c_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.m0_2
import com.moloco.sdk.internal.ortb.model.y_2
import com.moloco.sdk.internal.publisher.k1_2
import com.moloco.sdk.internal.publisher.l1_2
import com.moloco.sdk.internal.publisher.nativead.k
import com.moloco.sdk.internal.services.init.n_2
import com.moloco.sdk.internal.services.init.p_2
import com.moloco.sdk.publisher.MediationInfo
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.archive.ToastHelper

class LoadWorldCoroutine(private val activity: MainActivity, private val world: World, private val seed: Long, private val dimension: Dimension) {
    /**
     * Views are changed before and after each withContext, so this is expected to run on the main
     * thread.
     */
    suspend fun run() {
        // Without a rollback state nothing has changed yet, so it shows an error and returns
        // before the overlay appears.
        val state = activity.captureRollbackState() ?: run {
            ToastHelper.show(
                activity, activity.getString(
                    R.string.error
                )
            )

            return
        }
        // The key uses the seed and dimension of the world passed in, read before the reload
        // replaces it.
        activity.rollbackStates[Pair(activity.readSeed(world), world.dimension)] = state
        activity.loadingOverlay.visibility = View.VISIBLE
        activity.loadingOverlay.bringToFront()
        activity.prepareWorldReload()
        val scr = activity.getSurfaceView().renderer.detachScreen(activity)
        val host = scr as? GameHost
        // The overlay was already shown above, so it has to be hidden again on this early return.
        if (host == null) {
            activity.loadingOverlay.visibility = View.GONE; return
        }
        val hostedWorld = host.world
        try {
            // The world is disabled and currentWorld cleared before the background join, so
            // nothing uses the old world while it closes.
            hostedWorld.enabled = false
            activity.currentWorld = null
            withContext(Dispatchers.IO) { WorldJoinCoroutine(hostedWorld, 0).invoke(this) }
            // The reopen uses the requested dimension but keeps the hosted world's folder and is2D
            // flag.
            val result = withContext(Dispatchers.Default) { World.open(hostedWorld.folder, dimension, hostedWorld.is2D) }
            // A null reopen throws here and is handled by the generic Throwable branch below.
            val reopened = result as World? ?: throw Exception("Error reopening world")
            activity.currentWorld = reopened
            activity.onWorldOpened(reopened)
            activity.loadWorldSettings(reopened, "placement_settings")
            activity.intent.putExtra("seed", seed)
            activity.intent.putExtra("worldDimension", dimension.id)
            // The saved state, the world passed in and the reopened world are combined off the
            // main thread into the state that the new controller gets.
            val result2 = withContext(Dispatchers.Default) { StartupFlow.resolveTransitionState(activity, state, world, reopened, host) }
            val restoredState = result2 as PlacementRollbackVisualState
            val scene = host.createController(reopened)
            (scene as TileModelSource).attach(restoredState)
            activity.getSurfaceView().renderer.setScreen(scene, activity)
            activity.loadingOverlay.visibility = View.GONE
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            val category = NativeRuntime.errorCategory(ex)
            // Category 1 takes the fatal recovery path and skips the reset, report and toast
            // below.
            if (category == 1) {
                activity.recoverFromFatalError(); return
            } else {
                activity.resetReloadState()
                ToastHelper.report(ex as? Exception ?: Exception(ex))
                activity.loadingOverlay.visibility = View.GONE
                ToastHelper.show(
                    activity, ex.message ?: activity.getString(
                        R.string.error
                    )
                )
                // This runs after the error toast, whatever the exception was.
                activity.exitEditor()
            }
        }
    }


}

/**
 * Each Result step returns its failure at once, so the later steps run only after every earlier
 * one has succeeded.
 */
suspend fun loadNativeAd(nativeAd: k, recorder: h_2, placement: String, request: l1_2): Result<com.moloco.sdk.internal.publisher.nativead.d_2> {
    // The same start time is passed to both AdLoadCoroutine and nativeAd.a, so they measure from
    // one moment.
    val startTime: Long = System.currentTimeMillis()
    (recorder.a.d as AtomicLong).set(System.currentTimeMillis())
    nativeAd.e.b(nativeAd.g)
    val event = d_2("load_ad_attempted")
    event.a("ad_type", nativeAd.f.name.lowercase())
    nativeAd.e.a(event)
    val bid: y_2 = nativeAd.c(placement, recorder, request).getOrElse { return Result.failure(it) }
    // This step runs on the main dispatcher between the bid and asset steps, and its result is not
    // used.
    withContext(Dispatchers.Main, AdLoadCoroutine(request, nativeAd, bid, startTime, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
    val assets = nativeAd.d(bid.a, bid.d.d, request).getOrElse { return Result.failure(it) }
    val prepared = nativeAd.a(bid.d.d, assets, request, startTime).getOrElse { return Result.failure(it) }
    // The success value holds the bid, the assets and the prepared value together.
    return Result.success(com.moloco.sdk.internal.publisher.nativead.d_2(bid, assets, prepared))
}

/**
 * The elapsed time covers only the initService.c call, and the result is returned unchanged after
 * installer.a has it.
 */
suspend fun initSdk(recorder: b_2, installer: k1_2, key: String, mediation: MediationInfo?, config: p_2): m0_2 {
    MolocoLogger.info(
        "InitializationHandler",
        "startInitialization switch to Dispatchers.IO"
    )
    // The cast throws if the recorder is not a c_2.
    val initTimer: h_2 = (recorder as c_2).c("sdk_init_time")
    val startTime: Long = System.currentTimeMillis()
    val initService: n_2 = com.moloco.sdk.service_locator.g_2.e.value as n_2
    val result: m0_2 = initService.c(key, mediation)
    val elapsedMs: Long = System.currentTimeMillis() - startTime
    installer.a(
        result,
        elapsedMs,
        config,
        recorder,
        initTimer
    )
    return result
}
