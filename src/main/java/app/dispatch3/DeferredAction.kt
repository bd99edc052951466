/*
 * Packs an operation code with two untyped arguments so that one Function0 can carry many
 * unrelated callbacks. invoke switches on opcode, casts target and payload to the types that
 * branch expects, and returns that branch's result: Unit, a value it builds, or whatever a
 * forwarded static call returns. Branches share no state. A mismatched opcode and argument pair
 * fails with ClassCastException only when invoke runs, not at construction. The branches cover
 * regex search, editor screen and selection handling, analytics bundle building, removal of view
 * and lifecycle listeners, and forwarding into ad SDK helpers.
 */
package app.dispatch3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.lifecycle.LifecycleStateObserver
import app.scene.actions.CallbackDispatcher
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.EditorController
import com.talderex.isometricviewer.engine.EngineCallback
import com.talderex.isometricviewer.engine.IsometricEditorPresenter
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.NewSelectionRequest
import com.talderex.isometricviewer.engine.PlacementSettingsUi
import com.talderex.isometricviewer.engine.PlacingScreen2D
import com.talderex.isometricviewer.engine.SelectionHeight3DScreen
import com.talderex.isometricviewer.engine.SelectionTool
import com.inmobi.ads.InMobiBanner
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.b_2
import com.moloco.sdk.internal.c_2
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.startapp.sdk.internal.d7_2
import com.startapp.sdk.internal.mb_2
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.yandex.mobile.ads.common.AdRequestError
import androidx.compose.runtime.MutableState
import util.ListUtils
import yads.ag_2
import yads.as5
import yads.at5
import yads.b4_2
import yads.bh3
import yads.bs5
import yads.cs5
import yads.ds5
import yads.hg_2
import yads.is5
import yads.tr5
import yads.ys5
import yads.yt5

/**
 * Runs one of several deferred actions, selected by [opcode], on [target] and [payload].
 */
class DeferredAction(@JvmField val opcode: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Function0<Any?> {

    /**
     * Lets callers pass a String payload, which is stored unchanged as Any?, so the branches that
     * cast payload to String (0, 6 and 13) accept it.
     */
    constructor(opcode: Int, target: Any?, payload: String) : this(opcode, target, payload as Any?)

    override fun invoke(): Any? {
        return when (opcode) {
            0 -> (target as Regex).let {
                val input = payload as String
                val matcher = it.toPattern().matcher(input)
                // find(0) resets the matcher and searches from the start of the input; null means
                // there is no match anywhere, otherwise the live matcher is wrapped together with
                // its input.
                if (matcher.find(0)) MatchResultWrapper(matcher, input) else null
            }
            1 -> InMobiBanner.a(target as InMobiBanner, payload as ByteArray)
            2 -> {
                val callback = target as Function0<*>
                val overlay = payload as PlacingScreen2D
                // The callback runs before both timers are zeroed, so it still sees the overlay's
                // old holdTime and stepTimer values.
                callback.invoke()
                overlay.holdTime = 0f
                overlay.stepTimer = 0f
                Unit
            }
            3 -> {
                val tool = target as SelectionTool
                val button = payload as ImageButton
                // The button work is handed to the tool's UI thread instead of running on the
                // calling thread.
                tool.runOnUiThread(CallbackDispatcher(10, tool, button))
                Unit
            }
            4 -> {
                val activity = target as MainActivity
                val screen = payload as SelectionHeight3DScreen
                val layer = screen.layer
                // Replaces the renderer's current screen with a new SelectionTool built from the
                // height screen's world and layer, so the layer's allowAll flag carries over.
                activity.glSurface.getRenderer()
                    .setScreen(
                        SelectionTool(screen.world, layer.allowAll, layer, null, null, null, 120),
                        activity
                    )
                Unit
            }
            5 -> {
                val presenter = target as IsometricEditorPresenter
                val request = payload as NewSelectionRequest
                // Acts only while this request is still the one being prompted, so a request from
                // an earlier prompt is ignored.
                if (presenter.newSelectionPrompt.get() === request) {
                    // Only publish the request while no other pending selection has been set.
                    while (!presenter.confirmedNewSelection.compareAndSet(null, request)) {
                        // Leaves the loop once any confirmed request is present, whether this one
                        // or another, so an existing confirmed selection is never overwritten.
                        if (presenter.confirmedNewSelection.get() != null) break
                    }
                }
                Unit
            }
            6 -> {
                val key = payload as String
                val activity: AppCompatActivity = target as MainActivity
                // Only the key "operations" maps to a view, which is returned through
                // ListUtils.of; any other key gives an empty list.
                if (key == "operations") {
                    ListUtils.of(activity.findViewById<View>(R.id.editorOperationsMenu))
                } else {
                    emptyList<Any?>()
                }
            }
            7 -> (target as EditorController).let { controller ->
                val resolvedIntent = payload as Intent
                Bundle().apply {
                    // isBuildingSession decides the editor_type value and also whether placement
                    // analytics taken from the intent are merged into the bundle.
                    putString("editor_type", if (controller.session.isBuildingSession()) "building" else "world")
                    if (controller.session.isBuildingSession()) putAll(
                        PlacementSettingsUi.buildEditorAnalyticsBundle(resolvedIntent, null)
                    )
                    if (controller.isCreativeStarter()) putString("entry_point", "creative_starter")
                    resolvedIntent.getStringExtra("editor_flow_id")?.let { putString("editor_flow_id", it) }
                    // Selection fields are added only when a selection state exists; points is
                    // half the size of the points list, so 8 entries give 4.
                    controller.state?.let { selection ->
                        putInt("points", selection.points.size / 2)
                        // The layer range is inclusive, e.g. first 3 and last 5 give a height of 3.
                        putInt("height", selection.layerRange.last - selection.layerRange.first + 1)
                        putString("selection_mode", selection.selectionMode.key)
                        putString("selection_fill", if (selection.perimeterOnly) "perimeter" else "filled")
                    }
                    // dimension is written only when a world is loaded, and undo_depth is the
                    // session cursor.
                    controller.world?.let { putInt("dimension", it.dimension.id) }
                    putBoolean("dirty", controller.session.isModified())
                    putInt("undo_depth", controller.session.cursor())
                }
            }
            8 -> (target as EditorController).let { controller ->
                val heightMap = (payload as EngineCallback).owner.heightMap
                // True only when the owner's height map exists and is ready and the selection is
                // not set to fit its height; the null check short-circuits before isReady is read.
                heightMap != null && heightMap.isReady && !controller.state!!.fitHeight
            }
            9 -> {
                val container = target as FrameLayout
                val attachHandler = payload as c_2
                // When the container is already attached, the handler runs at once; otherwise the
                // work is deferred to an attach-state listener registered on the container.
                if (container.isAttachedToWindow) {
                    c_2.a(attachHandler, container)
                } else {
                    container.addOnAttachStateChangeListener(b_2(container, attachHandler, container))
                }
                Unit
            }
            10 -> (target as MolocoInitializationListener).onMolocoInitializationStatus(payload as MolocoInitStatus)
            11 -> (target as View).removeOnAttachStateChangeListener(payload as View.OnAttachStateChangeListener)
            12 -> (target as Lifecycle).removeObserver(payload as LifecycleStateObserver)
            13 -> {
                val input = payload as String
                val ad = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.TemplateAdLoader(
                    input, ad.d,
                    ad.f,
                )
            }
            14 -> {
                val childView = target as View?
                val container: ViewGroup = payload as ViewGroup
                // The child is removed only if its parent is exactly this container, so a null
                // child or one that has already moved elsewhere is left alone.
                if (childView != null && childView.parent === container) {
                    container.removeView(childView)
                }
                Unit
            }
            // Checking isAlive first matters because removing a listener from a dead
            // ViewTreeObserver throws IllegalStateException.
            15 -> (target as View).let { view ->
                (payload as ViewTreeObserver.OnPreDrawListener).let { listener ->
                    if (view.viewTreeObserver.isAlive) view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
                Unit
            }
            16 -> {
                val skipAvailable = target as MutableState<Boolean>
                val onFinished = payload as Function0<*>
                MolocoLogger.info("AdWebViewRenderer", "Countdown finished - skip button is now available")
                // The flag is set before onFinished runs, so anything reading skipAvailable
                // already sees true when the callback fires.
                skipAvailable.value = true
                onFinished.invoke()
                Unit
            }
            // Opcodes from 17 upward forward target and payload to static helpers. The else arm
            // catches every opcode above 28 and also any negative opcode.
            17 -> d7_2.a(target as mb_2, payload as d7_2)
            18 -> AndroidAttribution.a(target as AndroidAttribution, payload as Context)
            19 -> ag_2.a(target as hg_2, payload as Context)
            20 -> at5.a(target as at5, payload as ys5)
            21 -> at5.a(target as at5, payload as AdRequestError)
            22 -> b4_2.a(target as Context, payload as b4_2)
            23 -> bh3.a(target as yt5, payload as Context)
            24 -> bs5.a(target as bs5, payload as tr5)
            25 -> bs5.a(target as bs5, payload as is5)
            26 -> cs5.a(target as cs5, payload as as5)
            27 -> cs5.a(target as cs5, payload as AdRequestError)
            28 -> ds5.a(target as ds5, payload as AdRequestError)
            else -> ds5.a(target as ds5, payload as is5)
        }
    }
}
