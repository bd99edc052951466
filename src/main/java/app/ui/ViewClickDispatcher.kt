/*
 * Dispatches view clicks through one listener type: kind picks the branch, and target is cast to
 * the type that branch needs. Some branches change local widgets, such as clearing an input,
 * toggling password masking or toggling visibility. Others open the scene editor's selection menu,
 * cancel a building placement, or forward the click to ad library view handlers. Any kind outside
 * the listed ones, including the one the lambda constructor uses, invokes target as a no-argument
 * function. A target of the wrong type for its kind throws ClassCastException on the click.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import app.common.ViewNotifier
import app.dispatch3.DeferredAction
import app.wrapper.TaggedHolder
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.AppendHelper
import com.talderex.isometricviewer.engine.BuildingPlacer2
import com.talderex.isometricviewer.engine.EditorActionHandler2
import com.talderex.isometricviewer.engine.EditorController
import com.talderex.isometricviewer.engine.IsometricEditorPresenter
import com.talderex.isometricviewer.engine.EngineCallback
import com.talderex.isometricviewer.engine.EngineTaskCoroutine
import com.talderex.isometricviewer.engine.ExportDialogFragment
import com.talderex.isometricviewer.engine.SceneEditorOverlay
import com.mbridge.msdk.config.component.style.StyleCpt
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView

/**
 * Shared click listener; [kind] selects which action runs for [target].
 */
class ViewClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {
    /**
     * Wraps a lambda with kind 29, which no branch matches, so onClick falls through to the final
     * branch and invokes the lambda.
     */
    constructor(action: () -> Any?) : this(action, 29)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val request = target as ActionRequest
                val inputField = request.inputField
                // With no input field the click does nothing, and reset is skipped as well.
                if (inputField != null) {
                    val editable = inputField.text
                    // Focus moves back to the input only when the clicked view had it, so the
                    // focus does not stay on the button after the text is cleared.
                    if (view.hasFocus()) {
                        request.inputField?.requestFocus()
                    }
                    editable?.clear()
                    request.reset()
                }
            }
            1 -> (target as PatternHolder).refresh()
            2 -> {
                val holder = target as PackIdentity
                val field = holder.field
                if (field != null) {
                    // The caret is read before the transformation method is swapped and written
                    // back afterwards. selectionEnd is -1 when there is no selection, so
                    // setSelection is skipped then.
                    val cursor = field.selectionEnd
                    val shouldReveal = ((holder.field != null) && (holder.field?.transformationMethod is PasswordTransformationMethod))
                    // A masked field is revealed by removing the transformation, and any other
                    // state gets the password mask. A field with some other transformation
                    // therefore ends up masked.
                    if (shouldReveal) {
                        holder.field?.transformationMethod = null
                    } else {
                        holder.field?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursor >= 0) {
                        holder.field?.setSelection(cursor)
                    }
                    holder.refresh()
                }
            }
            3 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            4 -> {
                val session = target as com.velvovik.adapters.exchange.api.rendering.c_2
                session.l = 2
                session.c()
            }
            5 -> {
                val methods = target as com.velvovik.adapters.exchange.rendering.mraid.methods.j_2
                val webView = methods.e as com.velvovik.adapters.exchange.rendering.views.webview.j_2
                val context = webView.context
                val taggedHolder = TaggedHolder(
                    context,
                    methods.f as com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2,
                    webView
                )
                // Without a context the failure is only logged and nothing is posted. The view is
                // still notified on the next line in both cases.
                if (context == null) {
                    com.velvovik.adapters.exchange.a_2.a("zt", "Context is null")
                } else {
                    // The runnable is posted to the main looper, so it runs on the UI thread after
                    // this click handler returns, not inline.
                    Handler(
                        Looper.getMainLooper()
                    ).post(com.velvovik.adapters.exchange.rendering.mraid.methods.d_2(taggedHolder, 0))
                }
                (methods.g as ViewNotifier).notifyView(webView)
            }
            6 -> {
                val textView = target as TextView
                // Only GONE becomes VISIBLE, and both VISIBLE and INVISIBLE become GONE, so an
                // invisible view never comes back from a single tap.
                if (textView.visibility == View.GONE) {
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.GONE
                }
            }
            7 -> {
                val controller = target as com.velvovik.adapters.exchange.rendering.views.b_2
                if (controller.c == 1) {
                    controller.a(2)
                } else {
                    controller.a(1)
                }
            }
            8 -> com.velvovik.internal.services.n_2.f.B(target as String)
            9 -> (target as ExportDialogFragment).startExport()
            10 -> (target as DeferredAction).invoke()
            11 -> (target as EngineCallback).invoke()
            12 -> {
                val overlay = target as SceneEditorOverlay
                val editor = overlay.editor
                // The checks run in order, and each earlier one ends the click. Block editing
                // ignores the tap, a pending selection only resets the preview, and a set corner
                // only clears the presenter's selection, when that presenter can be found.
                if (editor.isBlockEditing) {
                    return
                }

                if (editor.hasPendingSelection()) {
                    editor.resetPreview()
                    return
                }

                val selectionState = editor.state
                if (selectionState.corner != null) {
                    // The safe cast yields null when the found view is not an
                    // IsometricEditorPresenter. The click then returns without clearing anything.
                    val editorView = AppendHelper.findView(editor.activity) as? IsometricEditorPresenter
                    editorView?.clearSelection()
                    return
                }

                val menuEntry = Triple(
                    R.id.editorSelection2DAction,
                    R.string.editor_selection_2d,
                    R.drawable.ic_editor_selection
                )
                val menuEntry2 = Triple(
                    R.id.editorUnselectBtn,
                    R.string.editor_unselect,
                    R.drawable.ic_editor_unselect
                )
                val c1: Collection<Triple<Int, Int, Int>> = listOf(menuEntry, menuEntry2)
                val c2 = if (editor.session.isBuildingSession()) {
                    listOf(
                        Triple(
                            R.id.editorSelectAllAction,
                            R.string.building_editor_select_all,
                            R.drawable.ic_editor_selection
                        )
                    )
                } else {
                    listOf(
                        Triple(
                            R.id.editorChunksAction,
                            R.string.editor_chunks,
                            R.drawable.ic_editor_chunks
                        )
                    )
                }
                // The session-specific entry comes first. A building session shows [select all, 2D
                // selection, unselect], and any other session shows [chunks, 2D selection,
                // unselect].
                val menuEntries = c2 + c1
                overlay.showOperationMenu(overlay.selectionButton, menuEntries, EditorActionHandler2(
                    overlay,
                    1
                ))
            }
            13 -> {
                val placer = target as BuildingPlacer2
                val controller = placer.sceneHost?.d as EditorController
                // The cancel action runs through the controller's launchAction with a task built
                // from the same controller and the placer's current building.
                EditorController.launchAction(
                    controller,
                    "placement_cancel",
                    null,
                    null,
                    null,
                    EngineTaskCoroutine(controller, placer.building, null, 0),
                    126
                )
            }
            // This branch and the ones through kind 27 pass both the target and the clicked view
            // to static handlers of the library's view classes, without changing any local state.
            14 -> StyleCpt.j(target as StyleCpt, view)
            15 -> ComponentButton.a(target as ComponentButton, view)
            16 -> ComponentFrameLayout.a(target as ComponentFrameLayout, view)
            17 -> ComponentGridView.a(target as ComponentGridView, view)
            18 -> ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, view)
            19 -> ComponentImageView.a(target as ComponentImageView, view)
            20 -> ComponentInduceClickView.a(target as ComponentInduceClickView, view)
            21 -> ComponentLinearLayout.a(target as ComponentLinearLayout, view)
            22 -> ComponentListView.a(target as ComponentListView, view)
            23 -> ComponentRelativeLayout.a(target as ComponentRelativeLayout, view)
            24 -> ComponentScrollView.a(target as ComponentScrollView, view)
            25 -> ComponentTextView.a(target as ComponentTextView, view)
            26 -> MoreOfferContainerView.c(target as MoreOfferContainerView, view)
            27 -> SoundImageView.c(target as SoundImageView, view)
            // Passes a fixed policy page address to the target's member c.
            28 -> (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.g_2).c.a("https://cdn-f.adsmoloco.com/moloco-cdn/advertising-policy.html")
            else -> (target as Function0<*>).invoke()
        }
    }
}
