/*
 * A Runnable that holds a selector number and three untyped arguments, and on run casts those
 * arguments to the types that selector expects and performs one action. The early cases carry
 * their own logic: showing an ad screen and reporting failures, collecting bid signals with a
 * delayed timeout, applying configuration during setup, and editor or viewer UI follow-ups. The
 * later cases pass their three arguments, in order, to a static helper. Nothing is checked when an
 * instance is built, so arguments that don't match the selector fail with ClassCastException only
 * inside run.
 */
package com.velvovik.adapters.ironsource.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.p1_2

import com.applovin.impl.adview.w_2
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.velvovik.internal.content.l_2
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.main.f_2
import com.velvovik.internal.services.n_2
import com.velvovik.mediation.core.u_2
import com.talderex.isometricviewer.engine.BlocksPickerDialog
import android.view.ViewTreeObserver
import com.talderex.isometricviewer.engine.EditorController
import com.talderex.isometricviewer.engine.EditorSelection
import com.talderex.isometricviewer.engine.ErrorException
import com.talderex.isometricviewer.engine.FilePickerCallback
import com.talderex.isometricviewer.engine.IsometricEditorPresenter
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.SafePreparation
import com.talderex.isometricviewer.engine.ViewerGlSurfaceView
import com.talderex.isometricviewer.engine.WorldReadFailure
import com.ironsource.B2
import com.ironsource.Da
import com.ironsource.N9
import com.ironsource.R9
import com.ironsource.S1
import com.ironsource.T8
import com.ironsource.W2
import com.ironsource.X8
import com.ironsource.Xc
import com.ironsource.Za
import com.ironsource.a3_2
import com.ironsource.adapters.inmobi.InMobiAdapter
import com.ironsource.adapters.pangle.PangleAdapter
import com.ironsource.f8_2
import com.ironsource.gc_2
import com.ironsource.h2_2
import com.ironsource.i6
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.sdk.controller.v_2
import com.ironsource.ue_2
import com.ironsource.vb_2
import com.moloco.sdk.internal.publisher.j0_2
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import com.unity3d.mediation.rewarded.LevelPlayReward

import errors.AdError2
import resources.ResourceHolder
import setup.BitmapPool
import text.BuilderUtils
import app.worlds.ContextualOnboarding
import app.wrapper.TaggedHolder

import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.function.Consumer

import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions, selected by [c], with the captured arguments [d], [e] and [f].
 */
@Suppress("UNCHECKED_CAST")
class d_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?
) : Runnable {
    /**
     * Each branch casts only its own arguments, so a type mismatch surfaces only when the selected
     * branch runs.
     */
    override fun run() {
        when (c) {
            0 -> {
                // Case 0: d is the screen source, e is the request, and f receives the failure.
                val r = d as u_2
                val request = e as e_2
                val l = f as AdapterAdInteractionListener
                try {
                    // The request is installed as the listener before showScreen, so anything
                    // raised while the screen is shown reaches it.
                    r.setListener(request)
                    r.showScreen(request)
                } catch (t: Throwable) {
                    // Any Throwable from either call ends here. The stack trace is logged only
                    // when j0_2.y accepts the request at ERROR level, but onAdShowFailed is called
                    // in every failure case.
                    if (j0_2.y(request, Log.ERROR)) {
                        n_2.q(
                            Log.ERROR, request,
                            BuilderUtils.builderOf("${r.getSourceName()}: Show screen failed", ' ')
                                .append(Log.getStackTraceString(t))
                                .toString()
                        )
                    }
                    // Code 0 is always passed, and the message may be null when the throwable has
                    // none.
                    l.onAdShowFailed(0, t.message)
                }
            }
            1 -> {
                val dialog = d as com.velvovik.internal.content.nativead.e_2
                val close = e as ImageView
                val bar = f as LinearLayout
                // Case 1: if the dialog was dismissed before this ran, the close button keeps its
                // current enabled state and the bar gets no click handler.
                if (dialog.isShowing()) {
                    close.setEnabled(true)
                    bar.setOnClickListener(dialog)
                }
            }
            2 -> {
                // BaseAdLoader.restartLoad posts this kind with its content, the core adapter and itself.
                val ad = d as com.velvovik.mediation.api.MediationAdApi
                val adapter = e as com.velvovik.mediation.core.MediationAdapter
                val loader = f as com.velvovik.internal.content.nativead.BaseAdLoader
                // The same object d must be both a MediationAdApi and an AbstractAdContent, or the
                // second cast throws.
                val content = ad as com.velvovik.internal.content.AbstractAdContent
                val mainAdapter = adapter as MainAdAdapter
                // The content is bound to the adapter before the loader receives it as its
                // callback, and the load restarts last.
                content.selectLoader(mainAdapter)
                loader.setCallback(ad)
                loader.restartLoad()
            }
            3 -> {
                // BaseAdLoader.sendSignals posts this kind with itself, its adapter and its bidder.
                val loader = d as com.velvovik.internal.content.nativead.BaseAdLoader
                val adapter = e as com.velvovik.mediation.core.MediationAdapter
                val callback = f as com.velvovik.internal.bidding.BidAdapter
                // The bid callback and the start time are both set before collectSignals, so they
                // are already in place for anything that collectSignals triggers.
                loader.setBidCallback(callback)
                loader.startTime = System.currentTimeMillis()
                // The placement is tagged "UI]" or "BG]" according to
                // com.velvovik.sdk.base.a_2.b().
                if (j0_2.y(loader, Log.DEBUG)) {
                    n_2.q(
                        Log.DEBUG, loader,
                        "Collect signals [${loader.placement}; " +
                                (if (com.velvovik.sdk.base.a_2.b()) "UI]" else "BG]")
                    )
                }
                try {
                    adapter.collectSignals(loader)
                    // The timeout is scheduled only when, after collectSignals returns, the
                    // loader's bid callback reference still holds a non-null target. If the target
                    // was cleared or the reference is null, nothing is posted.
                    val callbackRef = loader.bidCallbackRef.target as WeakReference<*>?
                    if (callbackRef?.get() != null) {
                        // signal_timeout is read in seconds and converted to milliseconds. The
                        // default of 3 gives 3000 ms, and a configured value of 5 gives 5000 ms.
                        val timeIds = adapter.config.getInt("signal_timeout", 3) * 1000
                        loader.cancelTimeout()
                        // The loader itself is the delayed Runnable, posted after cancelTimeout
                        // has been called on it.
                        com.velvovik.sdk.base.MainThreadExecutor.postDelayed(timeIds.toLong(), loader)
                    }
                } catch (e: ActivityNotFoundException) {
                    w_2.s(0, "Required context (Activity) not found", loader)
                } catch (e: Throwable) {
                    loader.reportError(com.velvovik.internal.content.InitException("Collect signals exception", e))
                }
            }
            4 -> {
                val content = d as l_2
                val ad = e as com.velvovik.mediation.core.a_2
                val error = f as AdError2
                // Case 4 forwards the ad and its error to the content's H.
                content.H(ad, error)
            }
            5 -> {
                val self = d as BitmapPool
                val holder = e as TaggedHolder
                val context = f as Context

                val logger = n_2.c
                // The holder's selectorFn is used as the unit id, so it must be a String.
                val unitId = holder.selectorFn as String
                val placements = self.placements as HashMap<String, String>
                // Placements are copied into n_2.y only when there are some. An empty map leaves
                // the existing entries untouched.
                if (placements.isNotEmpty()) {
                    n_2.y.putAll(placements)
                }
                logger.A(context)
                val consent = n_2.e
                val pending = consent.c
                // The present configuration is applied only when both a pending object and a
                // config exist. If the config is null, the pending object stays as it is.
                if (pending != null) {
                    val booster = self.presentConfig
                    if (booster != null) {
                        if (booster.autoPresent) {
                            // Menu, activity and tag replace the pending values only when they are
                            // non-null, so earlier values survive a null. The flag is always
                            // overwritten.
                            val menu = booster.tabsMenu
                            if (menu != null) {
                                pending.tabsMenu = menu
                            }
                            val activity = booster.tabsActivity
                            if (activity != null) {
                                pending.tabsActivity = activity
                            }
                            val tag = booster.tag
                            if (tag != null) {
                                pending.tag = tag
                            }
                            pending.flag = booster.flag
                        } else {
                            n_2.q(Log.DEBUG, consent, "Auto present disabled")
                            // With auto present off, the pending object is dropped altogether
                            // instead of being updated.
                            consent.c = null
                        }
                    }
                }
                // Test mode is turned on either by the config's testMode or by the unit id "demo".
                // For example, unit "demo" with testMode false still passes true.
                logger.f(self.testMode || unitId == "demo")

                val adapter = f_2.a(unitId)
                // The adapter for this unit id is given the holder before any import state is
                // attached.
                adapter.g = holder
                val importState = self.importState
                if (importState != null) {
                    // The list in k is created on first use. Each run with a non-null importState
                    // appends one more entry, so repeated runs accumulate entries.
                    var states = adapter.k
                    if (states == null) {
                        states = ArrayList()
                        adapter.k = states
                    }
                    states.add(importState)
                }
                // U() is called only if a0 finds something for this unit id.
                val ad = adapter.config.a0(unitId, null)
                if (ad != null) {
                    ad.U()
                }
            }
            6 -> {
                val vm = d as View
                val listener = e as ViewTreeObserver.OnDrawListener
                val dialog = f as BlocksPickerDialog
                // The alive check guards the removal, because Android's ViewTreeObserver throws
                // IllegalStateException when it is used after it is no longer alive.
                if (vm.getViewTreeObserver().isAlive()) vm.getViewTreeObserver()
                    .removeOnDrawListener(listener)
                val pendingFurniture = dialog.pendingFurniture
                if (pendingFurniture != null) {
                    // The pending action runs even if the listener could not be removed.
                    pendingFurniture.invoke()
                }
            }
            7 -> {
                val activity = d as AppCompatActivity
                val error = e as Exception
                val callback = f as FilePickerCallback
                // Nothing is delivered to an activity that is finishing or already destroyed.
                if (activity.isDestroyed() || activity.isFinishing()) return
                // An ErrorException passes its own error code to onResult. Any other exception is
                // first classified by WorldReadFailure and then goes to onStartWith.
                if (error is ErrorException) {
                    callback.onResult(activity, error.errorCode)
                } else {
                    callback.onStartWith(activity, WorldReadFailure.classify(error))
                }
            }
            8 -> {
                val promise = d as SafePreparation
                val callable = e as Callable<Any?>
                val callback = f as Consumer<Any?>
                var value: Any? = null
                var error: Exception? = null
                // Only Exception is captured; an Error thrown by the callable propagates out of
                // run. On failure, value stays null and error holds the exception.
                try { value = callable.call() } catch (e: Exception) { error = e }
                var accepted: Boolean
                // The accepted check, the stores and setting ready happen together under the
                // promise's lock. ready becomes true whether or not the result is stored.
                synchronized(promise) {
                    accepted = promise.accepted
                    // The result is written to the promise only if it was not yet accepted.
                    if (!accepted) {
                        promise.value = value
                        promise.error = error
                    }
                    promise.ready = true
                }
                // The consumer runs outside the lock, and only for an accepted promise with a
                // non-null value. For example, with accepted true and a call returning "x", the
                // consumer gets "x" and the promise fields stay as they were. With accepted false,
                // the result is stored and the consumer is not called.
                if (accepted && value != null) {
                    callback.accept(value)
                }
            }
            9 -> {
                val activity = d as MainActivity
                val selection = e as EditorSelection
                val blockId = f as String
                // The onboarding step is keyed by the selection's key for this block id, while the
                // second argument is built by p1_2.g from "editor_selection_", the mode key and
                // "_v2".
                ContextualOnboarding.completeStep(
                    activity,
                    selection.keyFor(blockId),
                    p1_2.g("editor_selection_", selection.mode.key, "_v2"),
                    "control_used"
                )
            }
            10 -> {
                val data = d as ResourceHolder
                val surfaceView = e as ViewerGlSurfaceView
                val editorController = f as EditorController

                val cam: FloatArray
                // Which camera is saved depends on what the renderer's screenHolder holds at this
                // moment.
                if (surfaceView.getRenderer().screenHolder.get()
                        is IsometricEditorPresenter
                ) {
                    val camera = surfaceView.getRenderer().camera
                    val position = camera.position.values
                    // The live camera is packed as five floats in a fixed order: x, y and z of the
                    // position, then yaw, then pitch.
                    cam = floatArrayOf(
                        position[0], position[1],
                        position[2], camera.yaw, camera.pitch
                    )
                } else {
                    // Otherwise the camera stored in the editor state is saved.
                    cam = editorController.state.camera3d
                }
                data.setCamera(cam)
            }
            11 -> {
                val manager = d as B2
                val view = e as View
                val layoutParams = f as FrameLayout.LayoutParams
                // Cases 11 through 28 each pass d, e and f, in that order, to one static helper.
                B2.T(manager, view, layoutParams)
            }
            12 -> {
                val info = d as LevelPlayAdInfo
                val error = e as LevelPlayAdError
                val listener = f as Da
                Da.f(info, error, listener)
            }
            13 -> {
                val first = d as ue_2
                val listener = e as InitListener
                val second = f as ue_2
                R9.b(first, listener, second)
            }
            14 -> {
                val initRequest = d as InitRequest
                val context = e as Context
                val initListener = f as InitListener
                R9.c(initRequest, context, initListener)
            }
            15 -> {
                val info = d as S1
                val adType = e as String
                val listener = f as S1.d_2
                S1.c.b(info, adType, listener)
            }
            16 -> {
                val owner = d as T8
                val adId = e as String
                val listener = f as LevelPlayImpressionDataListener
                T8.d(owner, adId, listener)
            }
            17 -> {
                val owner = d as W2
                val view = e as View
                val otherView = f as View
                W2.a.i(owner, view, otherView)
            }
            18 -> {
                val owner = d as Xc
                val levelPlayReward = e as LevelPlayReward
                val placementId = f as String
                Za.e(owner, levelPlayReward, placementId)
            }
            19 -> {
                val activity = d as Activity
                val owner = e as Za
                val placementId = f as String
                Za.o(activity, owner, placementId)
            }
            20 -> {
                val owner = d as Za
                val levelPlayReward = e as LevelPlayReward
                val info = f as LevelPlayAdInfo
                Za.g(owner, levelPlayReward, info)
            }
            21 -> {
                val owner = d as Za
                val adError = e as LevelPlayAdError
                val adInfo = f as LevelPlayAdInfo
                Za.h(owner, adError, adInfo)
            }
            22 -> {
                val owner = d as a3_2
                val context = e as N9
                val adObject = f as f8_2
                a3_2.c(owner, context, adObject)
            }
            23 -> {
                val context = d as Context
                val appKey = e as String
                val adapter = f as InMobiAdapter
                InMobiAdapter.a(context, appKey, adapter)
            }
            24 -> {
                val context = d as Context
                val pAGConfig = e as PAGConfig
                val adapter = f as PangleAdapter
                PangleAdapter.a(context, pAGConfig, adapter)
            }
            25 -> {
                val listener = d as gc_2
                val adData = e as AdapterNativeAdData
                val viewBinder = f as AdapterNativeAdViewBinder
                gc_2.P(listener, adData, viewBinder)
            }
            26 -> {
                val owner = d as h2_2
                val listener = e as ImpressionDataListener
                val target = f as X8
                h2_2.b(owner, listener, target)
            }
            27 -> {
                val error = d as Throwable
                val result = e as Ref.ObjectRef<*>
                val owner = f as i6
                // The result reference is star-projected, so nothing here fixes the type of value
                // it carries.
                i6.P(error, result, owner)
            }
            28 -> {
                val controller = d as v_2
                val context = e as Context
                val latch = f as CountDownLatch
                // The latch is handed over unchanged, and this branch does not count it down
                // itself.
                v_2.b(controller, context, latch)
            }
            else -> {
                // Every selector outside 0 through 28 lands here, including negative values, so
                // the arguments must then be two ue_2 objects around a LevelPlayInitListener.
                val first = d as ue_2
                val listener = e as LevelPlayInitListener
                val second = f as ue_2
                vb_2.c(first, listener, second)
            }
        }
    }
}
