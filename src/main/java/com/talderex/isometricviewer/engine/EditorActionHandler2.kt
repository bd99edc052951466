/*
 * Routes editor toolbar events to the scene editor. Each instance is a one-argument function whose
 * branch is fixed by action, and the argument is a hotbar slot index, a clicked view id or the
 * clicked View itself. Several branches first ask editor.checkUnavailable with a feature key and
 * act only when it returns false. They then call editor methods, look up the
 * IsometricEditorPresenter through AppendHelper.findScreen for screen-level work, and log an
 * Analytics event. Every branch returns Unit.
 */
package com.talderex.isometricviewer.engine

import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.buildings.AppTelemetry
import app.buildings.findCatalogFragment
import app.buildings.BuildingCatalogFragment
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.AppendHelper

// Handles the editor toolbar callbacks; [action] selects which group of actions this instance serves.
class EditorActionHandler2(
    val host: SceneEditorOverlay,
    val action: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (this.action) {
            0 -> {
                // p1 is a hotbar slot index. An empty slot goes to selectSingleBlock and a filled
                // one to selectSlot; getOrNull also returns null for an out-of-range index.
                // Nothing happens while block editing is active.
                val session = p1 as Int
                val editor = this.host.editor
                if (!editor.isBlockEditing && !editor.checkUnavailable("single_block")) {
                    if (editor.hotbarSlots.getOrNull(session) == null) {
                        editor.selectSingleBlock(session)
                    } else {
                        editor.selectSlot(session)
                    }
                }
                return Unit
            }
            1 -> {
                val id = p1 as Int
                val editor = this.host.editor
                if (id == R.id.editorSelection2DAction) {
                    this.host.sceneView.invoke()
                } else if (id == R.id.editorSelectAllAction) {
                    val session = editor.session
                    // Select all applies only in a building session. The whole document is
                    // converted with toEditorJson(false) and loaded into the editor state, then
                    // the presenter's toolbar and selection are rebuilt from it.
                    if (session.isBuildingSession() && !editor.checkUnavailable("select_all")) {
                        val document = session.getDocument()
                        if (document != null) {
                            editor.state.applyJson(document.toEditorJson(false))
                            val isometricEditorActivity = AppendHelper.findScreen(editor.activity) as? IsometricEditorPresenter
                            if (isometricEditorActivity != null) {
                                val editorSession = isometricEditorActivity.editorSession
                                if (editorSession != null) {
                                    editorSession.updateToolbar()
                                }
                                isometricEditorActivity.rebuildSelection()
                            }
                            Analytics.logEvent(editor.analytics, "select_all", null, null, null, 30)
                        }
                    }
                } else if (id == R.id.editorChunksAction) {
                    val activity = editor.activity
                    if (!editor.session.isBuildingSession() && !editor.checkUnavailable("chunks")) {
                        // isRecoveryRequired is read before resetPreview, so the logged label and
                        // the hint toast follow the value from before this click. False logs
                        // "selected" and shows the hint; true logs "deselected" with no hint.
                        val recoveryRequired = editor.isRecoveryRequired
                        if (editor.hasPendingSelection()) {
                            editor.resetPreview()
                        }
                        val screen = AppendHelper.findScreen(activity) as? IsometricEditorPresenter
                        if (screen != null) {
                            val selectionModeChoice = PlacementSettingsUi.getSelectionMode(activity, false)
                            val perimeterChoice = PlacementSettingsUi.isSelectionPerimeterEnabled(activity)
                            // The pending tap and column removal are cleared and input is reset
                            // before the chunk callback is queued on the GL thread with the
                            // current selection mode and perimeter settings.
                            screen.pendingTap.set(null)
                            screen.pendingColumnRemoval.set(null)
                            screen.resetInput()
                            screen.runOnGlThread(ActionCallback(screen, selectionModeChoice, perimeterChoice, 1))
                        }
                        Analytics.logEvent(editor.analytics, "selection_chunks", if (!recoveryRequired) "selected" else "deselected", null, null, 28)
                        if (!recoveryRequired) {
                            editor.showToast(R.string.editor_chunks_hint)
                        }
                    }
                } else {
                    // Any other id is passed on to the host's callbacks.
                    this.host.callbacks.invoke()
                }
                return Unit
            }
            2 -> {
                val id = p1 as Int
                val editor = this.host.editor
                // Only editorRecentAction opens the catalog filtered to recent buildings; every
                // other id opens it with "all". The event is logged even when the catalog is not
                // shown.
                val recent = if (id == R.id.editorRecentAction) true else false
                val bundle = Bundle()
                bundle.putString("source", if (recent) "recent" else "all")
                Analytics.logEvent(editor.analytics, "catalog_open", null, null, bundle, 14)
                if (NativeRuntime.nativeBuilder != null) {
                    val mainActivity = this.host.activity
                    // Showing a dialog fragment after the fragment manager has saved its state
                    // throws IllegalStateException, so the catalog is skipped then. The
                    // findCatalogFragment check keeps a second copy from being opened.
                    if (!mainActivity.supportFragmentManager.isStateSaved()) {
                        if (AppTelemetry.findCatalogFragment(mainActivity) == null) {
                            val productListFragment = BuildingCatalogFragment()
                            val filterName = Bundle()
                            filterName.putBoolean("recent", recent)
                            productListFragment.setArguments(filterName)
                            productListFragment.show(mainActivity.supportFragmentManager, "editor_buildings_catalog")
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val id = p1 as Int
                val editor = this.host.editor
                if (id == R.id.editorCuboidAction) {
                    editor.showCuboidDialog()
                } else if (!editor.checkUnavailable("single_block") && (editor.cuboidSize != null || editor.selectedBlock == null)) {
                    Analytics.logEvent(editor.analytics, "single_block_tool", "selected", null, null, 28)
                    editor.cancelSelection()
                    // Leaving cuboid mode cancels the presenter's touch, clears cuboidSize and
                    // refreshes the toolbar before a slot is chosen.
                    if (editor.cuboidSize != null) {
                        val presenter = AppendHelper.findScreen(editor.activity) as? IsometricEditorPresenter
                        if (presenter != null) {
                            presenter.onCancelTouch()
                        }
                        editor.cuboidSize = null
                        editor.updateToolbar()
                    }
                    val selectedSlot2 = editor.selectedSlot
                    // The slot choice repeats the action 0 rule, applied to the currently selected
                    // slot.
                    if (!editor.checkUnavailable("single_block")) {
                        if (editor.hotbarSlots.getOrNull(selectedSlot2) == null) {
                            editor.selectSingleBlock(selectedSlot2)
                        } else {
                            editor.selectSlot(selectedSlot2)
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val id = p1 as Int
                val editor = this.host.editor
                // Fill and replace share startFillOrReplace, where true means replace. The other
                // ids each start one named operation, and an id matching none of them is ignored.
                if (id != R.id.editorFillAction && id != R.id.editorReplaceAction) {
                    if (id == R.id.editorCopyAction) {
                        EditorController.launchOperation(editor, "copy", null, null, null, DataStoreContinuation(editor, null), 126)
                    } else if (id == R.id.editorDeleteAction) {
                        editor.requestClear()
                    } else if (id == R.id.editorRegenerateAction) {
                        // Regenerate asks for confirmation only when recovery is required.
                        if (editor.isRecoveryRequired) {
                            editor.requestConfirmation(true)
                        }
                    } else if (id == R.id.editorMoveAction) {
                        EditorController.launchOperation(editor, "move", null, null, null, EngineTaskCoroutine(editor, null, 2), 126)
                    } else if (id == R.id.editorExportAction) {
                        EditorController.launchOperation(editor, "export_prepare", "export", null, null, EngineTaskCoroutine(editor), 118)
                    } else if (id == R.id.editorChangeHeightAction && editor.session.isBuildingSession()) {
                        EditorController.launchOperation(editor, "change_height", null, null, null, BuildingLoadCoroutine(editor, null, 0), 126)
                    }
                } else {
                    editor.startFillOrReplace(id == R.id.editorReplaceAction)
                }
                return Unit
            }
            else -> {
                val view = p1 as View
                val editor = this.host.editor
                // The view's tag names the feature for checkUnavailable and for the log. "control"
                // is used when the tag is missing or is not a String.
                val ref = view.tag as? String
                if (!editor.checkUnavailable(ref ?: "control")) {
                    val list = listOf(
                        R.id.editorTopMinusBtn, R.id.editorTopPlusBtn,
                        R.id.editorBottomMinusBtn, R.id.editorBottomPlusBtn)
                    // The four top and bottom plus and minus buttons count as height controls:
                    // they show the height message and log "height" with "range_limit". Any other
                    // view shows the wait message and logs its tag with "not_ready".
                    val heightTarget = list.contains(view.id)
                    Toast.makeText(this.host.activity, if (heightTarget) R.string.editor_unavailable_height else R.string.editor_unavailable_wait, Toast.LENGTH_SHORT).show()
                    editor.analytics.logUnavailable(if (heightTarget) "height" else view.tag as? String ?: "control", if (heightTarget) "range_limit" else "not_ready")
                }
                return Unit
            }
        }
    }
}
