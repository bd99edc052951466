/*
 * A single Runnable type carries many unrelated jobs. The integer c picks the job, and d and e are
 * its two arguments, held untyped and cast inside run to the types that job expects. Callers must
 * pair each kind with matching argument types, because a mismatch only surfaces as a
 * ClassCastException when run executes. Several branches wrap a callback so that AssertionError
 * still propagates, while any other Throwable is logged at error level with its stack trace and
 * dropped. Kinds 0 to 11 use the velvovik content, loader and image types, 12 to 24 use the
 * building editor's activity, camera, popups and saved session, and the rest forward to library
 * helpers.
 */
package com.velvovik.internal.content.screen

import app.dispatch3.SwitchFunction2
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Process
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.room.r_2
import com.velvovik.internal.content.l_2
import com.velvovik.internal.integration.h_2
import com.velvovik.internal.services.n_2
import com.velvovik.internal.services.w_2
import com.velvovik.mediation.core.j_2
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.AddonExportLimitFailure
import com.talderex.isometricviewer.engine.ArrowRangeSlider
import com.talderex.isometricviewer.engine.BuildingExporter
import com.talderex.isometricviewer.engine.BuildingPlacer
import com.talderex.isometricviewer.engine.ChunkedObject
import com.talderex.isometricviewer.engine.EditorController
import com.talderex.isometricviewer.engine.BuildingPlacer2
import com.talderex.isometricviewer.engine.FilePickerCallback
import com.talderex.isometricviewer.engine.FinalReviewScreen
import com.talderex.isometricviewer.engine.HintSessionDismissListener
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.PermissionRequestViewModel
import com.talderex.isometricviewer.engine.PlacementSettingsUi
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.isometricviewer.engine.PopupDismissListener
import com.talderex.isometricviewer.engine.PopupDismissTask
import com.talderex.isometricviewer.engine.PlacementRollbackVisualState
import com.talderex.isometricviewer.engine.SceneActionButton
import com.talderex.isometricviewer.engine.DispatchFunction3
import com.talderex.isometricviewer.engine.SelectionHeight3DScreen
import com.talderex.isometricviewer.engine.SelectionStartClickListener
import com.talderex.isometricviewer.engine.TimeoutRunnable
import com.talderex.isometricviewer.engine.TriangleIndicatorView
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.sdk.controller.v_2
import com.mbridge.msdk.config.component.asy.AsyCpt
import controls.EditorSession
import errors.AdError2
import listeners.ListenerRegistry
import org.json.JSONObject
import results.PendingResult
import app.worlds.HintAnalytics
import app.worlds.ProgressDialogFragment
import com.google.android.gms.common.internal.Preconditions
import java.util.concurrent.CountDownLatch
import kotlin.math.max
import kotlin.math.min

class c_2(@JvmField val c: Int, @JvmField val d: Any?, @JvmField val e: Any?) :
    Runnable {
    override fun run() {
        // Any c outside 0 to 28, negative values included, reaches the else branch and casts d and
        // e to the mbridge provider and listener types.
        when(c) {
            0 -> {
                val screenAd = d as d_2
                val content = e as com.velvovik.internal.content.c_2
                // AssertionError is rethrown unchanged. Any other Throwable from these calls
                // becomes an error-level log entry tagged with the content object, and run then
                // returns normally.
                try {
                    screenAd.N()?.f(content)
                    screenAd.d as e_2
                } catch (th: AssertionError) {
                    throw th
                } catch (th: Throwable) {
                    n_2.q(Log.ERROR, screenAd, "On Ad Shown " + Log.getStackTraceString(th))
                }
            }
            1 -> {
                val screenAd = d as d_2
                val ad = e as com.velvovik.mediation.core.a_2
                screenAd.O(ad)
            }
            2 -> {
                val loader = d as com.velvovik.internal.content.nativead.b_2
                val content = e as com.velvovik.mediation.core.e_2
                try {
                    // The call on content runs only when loader.o is non-empty. With an empty o
                    // nothing is called and nothing is reported to the loader.
                    if (loader.o.length > 0) {
                        (content as com.velvovik.mediation.core.f_2).D(loader)
                    }
                } catch (error: ActivityNotFoundException) {
                    loader.m(AdError2(0, "Required context (Activity) not found"))
                } catch (error: Throwable) {
                    loader.m(com.velvovik.internal.content.e_2("Loader UI exception", error))
                }
            }
            3 -> {
                val ref = d as kotlin.jvm.internal.Ref.ObjectRef<*>
                val handler = e as com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2
                // ref.element is read twice and must be an l_2 both times. Its d.e value selects
                // the adapter, and the element and adapter are then passed together to handler.x.
                val adapter = com.velvovik.internal.main.f_2.a((ref.element as l_2).d.e)
                handler.x(ref.element as l_2, adapter)
            }
            4 -> {
                val content = d as l_2
                val error = e as AdError2
                // k is set to 5 before the callback so that the check afterwards can tell whether
                // h changed it. If h sets k to 2, k stays 2; if h leaves k alone or throws, k ends
                // as 0.
                content.k = 5
                try {
                    content.h(error)
                } catch (th: AssertionError) {
                    throw th
                } catch (th: Throwable) {
                    n_2.q(Log.ERROR, content, "On Ad Failed " + Log.getStackTraceString(th))
                }
                if (content.k == 5) {
                    content.k = 0
                }
            }
            5 -> {
                val content = d as l_2
                val ad = e as com.velvovik.internal.content.c_2
                try {
                    // This uses the same rethrow-or-log handling as the other callback branches,
                    // under its own impression message.
                    content.C(ad)
                } catch (th: AssertionError) {
                    throw th
                } catch (th: Throwable) {
                    n_2.q(Log.ERROR, content, "On Ad Impression " + Log.getStackTraceString(th))
                }
            }
            6 -> {
                val integration = d as com.velvovik.internal.integration.d_2
                val args = e as com.velvovik.internal.integration.c_2
                integration.d(args)
            }
            7 -> {
                val loader = d as com.velvovik.internal.content.nativead.b_2
                val ad = e as j_2
                // The j_2 is wrapped in h_2 and passed with a null second argument.
                loader.m0(h_2(ad), null)
            }
            8 -> {
                val service = d as com.velvovik.internal.services.c_2
                val ad = e as com.velvovik.mediation.core.a_2
                service.g(ad)
            }
            9 -> {
                val task = d as com.velvovik.internal.services.d_2
                val bitmap = e as Bitmap?
                if (bitmap != null) {
                    // The value from task.c may be null, for example once the view is gone, and
                    // then nothing is applied.
                    val imageView = task.c.get() as ImageView?
                    if (imageView != null && imageView.getTag(R.id.cas_image_loader_call_tag) === task) {
                        imageView.setImageBitmap(bitmap)
                        // The tag is cleared after the bitmap is set, so any later result for the
                        // same task no longer matches and is ignored.
                        imageView.setTag(R.id.cas_image_loader_call_tag, null)
                    }
                }
            }
            10 -> {
                val task = d as com.velvovik.internal.services.d_2
                val imageUri = e as Uri
                val bitmap = try {
                    // The stream is opened through the application context's ContentResolver, so
                    // this branch needs no activity. A null stream yields a null bitmap.
                    val input = n_2.f.r().applicationContext.contentResolver
                        .openInputStream(imageUri)
                    if (input == null) {
                        null
                    } else {
                        // use closes the stream even when decoding throws, and decodeStream gives
                        // null for data it cannot decode.
                        input.use { BitmapFactory.decodeStream(it) }
                    }
                } catch (th: AssertionError) {
                    throw th
                } catch (th: Throwable) {
                    n_2.q(Log.ERROR, task, "Failed load file " + Log.getStackTraceString(th))
                    null
                }
                // task.b is always reached, with either the decoded bitmap or null, whether
                // opening succeeded, returned nothing or threw.
                task.b(bitmap)
            }
            11 -> {
                val service = d as w_2
                val context = e as Application
                w_2.n(service, context)
            }
            12 -> {
                val placer = d as BuildingPlacer
                val activity = e as MainActivity
                // The dialog is stored on the placer and given an adCallback that wraps the
                // placer, all before it is shown through the activity's fragmentManager under the
                // tag installingProgress.
                val dialog = ProgressDialogFragment(0)
                placer.progressDialog = dialog
                dialog.adCallback = com.velvovik.internal.integration.a_2(placer)
                dialog.show(activity.fragmentManager, "installingProgress")
            }
            13 -> {
                val chunkedObject = d as ChunkedObject
                val action = e as Runnable
                // setThreadPriority changes the calling thread. In Android larger values mean
                // lower priority, so 2D objects run at 10, the background level, and others at 1.
                // The priority is not restored after action finishes, so it stays on that thread.
                Process.setThreadPriority(if (chunkedObject.is2D) 10 else 1)
                action.run()
            }
            14 -> {
                val viewModel = d as PermissionRequestViewModel
                val activity = e as ComponentActivity
                // Nothing happens if the view model is bound to another activity instance, or if
                // the activity is finishing, destroyed or below RESUMED. Otherwise a pending
                // action runs when lastKey was already requested, or else the pending callback
                // runs when no request is in flight.
                if (viewModel.activity !== activity || activity.isFinishing || activity.isDestroyed ||
                    activity.lifecycle.currentState < Lifecycle.State.RESUMED) {
                } else if (viewModel.requested.contains(viewModel.lastKey)) {
                    // Each pending field is cleared before it is invoked, so a dispatch that
                    // re-enters from inside the runnable or callback cannot run it a second time.
                    val runnable = viewModel.pendingAction
                    viewModel.pendingAction = null
                    runnable?.run()
                } else if (!viewModel.launched) {
                    val callback = viewModel.pendingCallback
                    viewModel.pendingCallback = null
                    callback?.invoke()
                }
            }
            15 -> {
                val viewModel = d as PermissionRequestViewModel
                // The key is recorded as requested, and pendingKey and launched are reset, before
                // dispatchPendingRequest runs. The dispatch therefore sees this request as
                // finished.
                viewModel.requested.add(e as String)
                viewModel.pendingKey = null
                viewModel.launched = false
                viewModel.dispatchPendingRequest()
            }
            16 -> {
                val activity = d as AppCompatActivity
                val callback = e as FilePickerCallback
                // onStop is skipped for an activity that is destroyed or finishing.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    callback.onStop(activity)
                }
            }
            17 -> {
                val component = d as MainActivity
                val state = e as FinalReviewScreen
                // A fresh BuildingPlacer2 is built from the review screen's world, building and
                // camera, with a null fourth argument, and installed as the renderer's screen for
                // this activity.
                component.getRenderView().getRenderer().setScreen(
                    BuildingPlacer2(state.world, state.building, state.camera, null), component
                )
            }
            18 -> {
                val component = d as MainActivity
                val restoreState = e as PlacementRollbackVisualState?
                val cameraData = component.getRenderView().getRenderer().camera
                // A saved rollback state copies its camera into the renderer camera. With no
                // state, the camera becomes perspective with a far plane of 50000, and the
                // projection is recomputed after both fields are set.
                if (restoreState != null) {
                    restoreState.camera.applyTo(cameraData)
                } else {
                    cameraData.orthographic = false
                    cameraData.farPlane = 50000f
                    cameraData.updateProjection()
                }
            }
            19 -> {
                val activity = d as MainActivity
                val failure = e as AddonExportLimitFailure
                // The event addon_catalog_filter_changed is logged with the activity's base
                // parameters, source addon_size_limit, enabled fixed at 1, and the failure type's
                // key as limit_type.
                AppSingleton.telemetry.logEvent(activity.eventParams().apply {
                    putString("source", "addon_size_limit")
                    putLong("enabled", 1L)
                    putString("limit_type", failure.type.key)
                }, "addon_catalog_filter_changed")
            }
            20 -> {
                val activity = d as MainActivity
                val text = e as String
                activity.debugInfo.text = text
            }
            21 -> {
                val result = d as PendingResult
                val component = e as MainActivity
                // complete receives the current add-on export state. This is null while the
                // activity has no export view model or no state value.
                result.complete(component.exportResult())
            }
            22 -> {
                val component = d as MainActivity
                val button = e as ImageButton
                // pendingRefresh is cleared first, so it is reset even when every check below
                // skips the hint.
                PlacementSettingsUi.pendingRefresh = false
                // The hint is skipped for a finishing or destroyed activity, in picture-in-picture
                // mode, without window focus, or when the button is detached, hidden or disabled.
                // The SDK_INT test short-circuits before isInPictureInPictureMode is reached on
                // older versions.
                if (component.isFinishing || component.isDestroyed || Build.VERSION.SDK_INT >= 26 && component.isInPictureInPictureMode ||
                    !component.hasWindowFocus() || button.windowToken == null || !button.isShown || !button.isEnabled) {
                } else {
                    val settings = component.getSharedPreferences("placement_settings", Context.MODE_PRIVATE)
                    // Once addon_hint_consumed_v1 is true, this branch never shows the hint again.
                    if (settings.getBoolean("addon_hint_consumed_v1", false)) {
                    } else {
                        val attempts = settings.getInt("addon_hint_shown_count_v1", 0)
                        // There are at most three showings: stored counts 0, 1 and 2 pass and are
                        // saved as 1, 2 and 3.
                        if (attempts < 3) {
                            val now = System.currentTimeMillis()
                            val lastWallMs = settings.getLong("addon_hint_last_wall_ms_v1", 0L)
                            val elapsed = now - lastWallMs
                            // The hint shows when no time is stored, when the clock went
                            // backwards, or when 20 s have passed. For example, a last time of
                            // 100000 with now 115000 gives 15000 and skips, while now 120000 gives
                            // 20000 and shows.
                            if (lastWallMs <= 0L || elapsed < 0L || elapsed >= 20000L) {
                                // The count and time are saved before any view is built, so a
                                // showing that ends up as the toast fallback still counts toward
                                // the limit of three.
                                settings.edit()
                                    .putInt("addon_hint_shown_count_v1", attempts + 1)
                                    .putLong("addon_hint_last_wall_ms_v1", now)
                                    .apply()

                                // The original alpha and elevation are kept and handed to the
                                // scheduled restore. Alpha is raised to at least 0.95, and
                                // elevation rises by 12 dp in pixels.
                                val originalAlpha = button.alpha
                                val originalElevation = button.elevation
                                button.alpha = max(originalAlpha, 0.95f)
                                button.elevation = originalElevation + 12f * button.resources.displayMetrics.density
                                BuildingExporter.scheduleButtonRestore(3, button, originalAlpha, originalElevation)

                                val density = component.resources.displayMetrics.density
                                // Every size derives from density. At density 2, margin is 24 px,
                                // the arrow is 48 by 24 px, and the bubble is min(560, screen
                                // width minus 48) px wide, never below 1.
                                val margin = (12f * density).toInt()
                                val arrowWidth = margin * 2
                                val arrowHeight = margin
                                val bubbleWidth = min(
                                    (280 * density).toInt(),
                                    max(1, component.resources.displayMetrics.widthPixels - arrowWidth)
                                )
                                val bubbleColor = Color.argb(242, 30, 36, 40)

                                val bubble = LinearLayout(component).apply {
                                    orientation = LinearLayout.VERTICAL
                                    setPadding((14 * density).toInt(), (11 * density).toInt(), (14 * density).toInt(), (11 * density).toInt())
                                    background = GradientDrawable().apply {
                                        cornerRadius = 13 * density
                                        setColor(bubbleColor)
                                        // The stroke width is floored at 1 px, so it stays visible
                                        // at densities below 1.
                                        setStroke((1 * density).toInt().coerceAtLeast(1), Color.argb(100, 255, 255, 255))
                                    }
                                    addView(TextView(component).apply {
                                        text = component.getString(R.string.addon_export_viewer_hint)
                                        setTextColor(Color.WHITE)
                                        textSize = 14f
                                        includeFontPadding = false
                                    })
                                }

                                val bubbleWrapper = LinearLayout(component).apply {
                                    orientation = LinearLayout.VERTICAL
                                    addView(bubble, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                                    // The triangle sits centred under the bubble and is drawn in
                                    // the same bubbleColor.
                                    addView(TriangleIndicatorView(component, bubbleColor), LinearLayout.LayoutParams(arrowWidth, arrowHeight).apply {
                                        gravity = Gravity.CENTER_HORIZONTAL
                                    })
                                }

                                // With isTouchable false, the popup window takes no touches, so
                                // input reaches the activity beneath. The transparent
                                // ColorDrawable gives the window a background drawable without
                                // adding colour.
                                val hintPopup = PopupWindow(bubbleWrapper, bubbleWidth, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
                                    isTouchable = false
                                    isOutsideTouchable = false
                                    setBackgroundDrawable(ColorDrawable(0))
                                    // This listener stands only until the hint session starts,
                                    // when the session's dismiss listener replaces it.
                                    setOnDismissListener(PopupDismissListener(this, 1))
                                }

                                val popupShown = try {
                                    // The wrapper is measured at the exact bubble width with
                                    // unbounded height, so its height is known before showing. The
                                    // height is then floored at 48 dp.
                                    bubbleWrapper.measure(
                                        View.MeasureSpec.makeMeasureSpec(bubbleWidth, View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                    )
                                    val popupHeight = max(bubbleWrapper.measuredHeight, (48 * density).toInt())
                                    val buttonLocation = IntArray(2)
                                    button.getLocationOnScreen(buttonLocation)
                                    val anchorCenter = buttonLocation[0] + button.width / 2
                                    val maxX = max(0, component.resources.displayMetrics.widthPixels - bubbleWidth)
                                    val clampRange = min(maxX / 2, margin)
                                    // x centres the bubble on the button, then clamps it to
                                    // clampRange..maxX-clampRange. With a 1080 px screen, 560 px
                                    // bubble and 24 px margin, maxX is 520 and clampRange 24, so a
                                    // button centred at 1000 gives 720, clamped to 496.
                                    val x = (anchorCenter - bubbleWidth / 2).coerceIn(
                                        clampRange,
                                        maxX - clampRange
                                    )
                                    // Above the button, or below it when there is no room above.
                                    var y = buttonLocation[1] - popupHeight - (6 * density).toInt()
                                    if (y < margin) {
                                        y = buttonLocation[1] + button.height + (6 * density).toInt()
                                        // Below the button, y is capped so the popup's bottom
                                        // stays a margin above the screen bottom, and the cap is
                                        // never negative.
                                        y = min(y, max(0, component.resources.displayMetrics.heightPixels - popupHeight - margin))
                                    }

                                    // Any popup already tracked in PlacementSettingsUi is
                                    // dismissed and replaced, so only one popup is tracked there
                                    // at a time.
                                    PlacementSettingsUi.popup?.dismiss()
                                    PlacementSettingsUi.popup = hintPopup
                                    // showAtLocation places x and y as window coordinates on the
                                    // activity's decor view, with NO_GRAVITY so no further offset
                                    // is applied.
                                    hintPopup.showAtLocation(component.window.decorView, Gravity.NO_GRAVITY, x, y)
                                    AppSingleton.telemetry.logEvent("building_addon_hint_shown")
                                    true
                                } catch (ignored: Throwable) {
                                    false
                                }

                                if (popupShown) {
                                    try {
                                        // The session's dismiss listener replaces the earlier one,
                                        // and a PopupDismissTask for the popup is posted on the
                                        // button for 7000 ms later. return skips the toast.
                                        val session = HintAnalytics.showHint(component, "addon_discovery_v1", "addon_install_v1", "popup", null)
                                        hintPopup.setOnDismissListener(HintSessionDismissListener(session, hintPopup))
                                        button.postDelayed(PopupDismissTask(hintPopup, 1), 7000L)
                                        return
                                    } catch (ignored: Throwable) {
                                    }
                                }

                                // Popup could not be shown: fall back to a toast.
                                PlacementSettingsUi.popup = null
                                // In the toast path the tracked popup is cleared and a hint
                                // session of type toast starts. A TimeoutRunnable for that session
                                // is posted after 3500 ms, the usual length of a long toast.
                                Toast.makeText(component, R.string.addon_export_viewer_hint, Toast.LENGTH_LONG).show()
                                val toastSession = HintAnalytics.showHint(component, "addon_discovery_v1", "addon_install_v1", "toast", null)
                                button.postDelayed(TimeoutRunnable(toastSession, 1), 3500L)
                            }
                        }
                    }
                }
            }
            23 -> {
                val activity = d as MainActivity
                val dialog = e as SelectionHeight3DScreen
                // The six movement buttons are hidden, and an id with no view is skipped by the
                // safe call.
                buildList {
                    add(R.id.forwardBtn)
                    add(R.id.backBtn)
                    add(R.id.leftBtn)
                    add(R.id.rightBtn)
                    add(R.id.upBtn)
                    add(R.id.downBtn)
                }.forEach{ btnId ->
                    activity.findViewById<View?>(btnId)?.apply { visibility = View.GONE }
                }
                activity.findViewById<View>(R.id.switchDimensionBtn).apply {
                    visibility = View.VISIBLE
                    (this as? SceneActionButton)?.setImageResource(2131231291)
                    // switchDimensionBtn and doneBtn both get a SelectionStartClickListener, built
                    // with their arguments in different orders.
                    setOnClickListener(SelectionStartClickListener(this, dialog, activity))
                }
                activity.findViewById<View>(R.id.doneBtn).apply {
                    (this as? SceneActionButton)?.setCaptionResource(R.string.editor_save)
                    visibility = View.VISIBLE
                    setOnClickListener(SelectionStartClickListener(dialog, activity, this))
                }
                // The new EditorSession is stored on the screen first. Then its slider, which must
                // be an ArrowRangeSlider or the cast throws, and the height range are set, and the
                // listeners are attached last.
                val session = EditorSession(activity)
                dialog.editorSession = session
                dialog.slider = session.sliderView as ArrowRangeSlider
                dialog.updateHeightRange(dialog.bottomLayer, dialog.topLayer)
                session.setListeners(DispatchFunction3(dialog, 2), SwitchFunction2(dialog, 4))
            }
            24 -> {
                val controller = d as EditorController
                val action = e as JSONObject
                val session = controller.session
                val postSaveAd = session.state.optJSONObject("postSaveAd")
                // The branch acts only when the stored postSaveAd has the same id. A missing
                // postSaveAd gives null, which never equals the string, so the action is ignored.
                // getString throws JSONException if the action has no id.
                if (postSaveAd?.optString("id") != action.getString("id")) {
                    return
                }
                // postSaveAction falls back to prompt. Removing postSaveAd means a repeat of the
                // same action no longer matches. The state is saved before runPostSaveAction runs.
                session.state.put("postSaveAction", action.optString("action", "prompt"))
                    .remove("postSaveAd")
                session.save()
                controller.runPostSaveAction()
            }
            25 -> {
                val registry = d as r_2
                val listener = e
                // A null listener throws NullPointerException here, before the lock is taken.
                Preconditions.checkNotNull(listener)
                val lock = (registry.g as com.google.firebase.storage.n_2).a
                // The listener is removed from registry.f, registry.e and the shared
                // ListenerRegistry while holding the single lock object taken from registry.g.
                synchronized(lock) {
                    registry.f.remove(listener)
                    registry.e.remove(listener)
                    ListenerRegistry.shared.remove(listener)
                }
            }
            // Kinds 26 to 28 and the else branch only unpack d and e and pass both to a static
            // helper on the matching type.
            26 -> {
                val runnable = d as Runnable
                val latch = e as CountDownLatch
                IronSourceThreadManager.p(runnable, latch)
            }
            27 -> {
                val controller = d as v_2
                val msg = e as String
                v_2.e(controller, msg)
            }
            28 -> {
                val component = d as AsyCpt
                val base = e as com.mbridge.msdk.config.component.base.b_2
                AsyCpt.h(component, base)
            }
            else -> {
                val provider = d as com.mbridge.msdk.config.component.info.provider.subprovider.a_2
                val listener = e as com.mbridge.msdk.config.component.info.provider.listener.a_2
                com.mbridge.msdk.config.component.info.provider.subprovider.a_2.a(provider, listener)
            }
        }
    }
}

/** The state of the activity's add-on export, which kind 21 hands to the caller waiting for it; null before any. */
private fun MainActivity.exportResult(): Any? = addonExportViewModel?.state?.value
