/*
 * Runs one editor action per invocation, chosen by the kind code fixed at construction. Menu kinds
 * gather (id, label, icon) triples and hand them to showOperationMenu with an EditorActionHandler2
 * that reacts to the choice. The other kinds call straight into the editor: undo, redo, save,
 * install, applying a pending selection, cancelling, or touch cancel. Kinds 3 and 4 return the
 * host's region outline, and every other kind returns Unit.
 */
package com.talderex.isometricviewer.engine

import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.AppendHelper

internal class SceneEditorCallback(
    private val host: SceneEditorOverlay,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        // Any kind above 12 falls through to the cuboid dialog.
        when (kind) {
            0 -> {
                val editor = host.editor
                // The single-block selection is cleared only when no block edit is in progress.
                if (!editor.isBlockEditing) editor.selectSingleBlock(null)
            }
            1 -> {
                val targetHost = host
                val editor = targetHost.editor
                // The UI notification depends on regionReady, but the analytics event below is
                // logged either way.
                if (targetHost.regionReady) editor.notifyOnUi("operations")
                editor.analytics.logEvent("operations_menu")
                val anchor = targetHost.operationsButton
                val tools = listOf(
                    Triple(R.id.editorCopyAction, R.string.editor_copy, 2131231327),
                    Triple(R.id.editorDeleteAction, R.string.editor_clear, 2131231328),
                    Triple(R.id.editorMoveAction, R.string.editor_move, 2131231330),
                    Triple(R.id.editorExportAction, R.string.editor_export_short, 2131231329)
                )
                val blockActions = listOf(
                    Triple(R.id.editorFillAction, R.string.blocks_fill, 2131231325),
                    Triple(R.id.editorReplaceAction, R.string.blocks_replace, 2131231327)
                )
                val recovery = if (editor.isRecoveryRequired) {
                    listOf(Triple(R.id.editorRegenerateAction, R.string.editor_regenerate, 2131231333))
                } else emptyList()
                val height = if (editor.session.isBuildingSession()) {
                    listOf(Triple(R.id.editorChangeHeightAction, R.string.building_editor_height, 2131231330))
                } else emptyList()
                // Menu order is height first, then regenerate, fill/replace, and
                // copy/clear/move/export. For example, a building session that needs no recovery
                // shows 1 + 0 + 2 + 4 = 7 entries.
                targetHost.showOperationMenu(
                    anchor, height + (recovery + (blockActions + tools)),
                    EditorActionHandler2(targetHost, 4)
                )
            }
            2 -> {
                val targetHost = host
                targetHost.editor.analytics.logEvent("blocks_menu")
                // Same menu mechanism as the operations menu, but with handler kind 3 and two
                // fixed entries.
                targetHost.showOperationMenu(
                    targetHost.blocksButton,
                    listOf(
                        Triple(R.id.editorSingleBlockAction, R.string.editor_single_block, 2131231325),
                        Triple(R.id.editorCuboidAction, R.string.editor_cuboid, 2131231325)
                    ),
                    EditorActionHandler2(targetHost, 3)
                )
            }
            // Kinds 3 and 4 are the only ones that return a value other than Unit.
            3 -> return host.createRegionOutline()
            4 -> return host.createRegionOutline()
            5 -> {
                val targetHost = host
                targetHost.showOperationMenu(
                    targetHost.buildingsButton,
                    listOf(
                        Triple(R.id.editorRecentAction, R.string.editor_recent_buildings, R.drawable.ic_editor_recent),
                        Triple(R.id.editorAllBuildingsAction, R.string.editor_all_buildings, R.drawable.ic_editor_buildings)
                    ),
                    EditorActionHandler2(targetHost, 2)
                )
            }
            6 -> {
                val editor = host.editor
                // Undo and redo share WorldLoader.run and differ only in the flag: false for undo,
                // true for redo.
                editor.runAction("undo") { WorldLoader.run(editor, false) }
            }
            7 -> {
                val editor = host.editor
                editor.runAction("redo") { WorldLoader.run(editor, true) }
            }
            8 -> host.editor.save()
            9 -> host.editor.install()
            10 -> {
                val editor = host.editor
                // Apply a pending selection only when it belongs to the current dimension and the editor is idle.
                val pending = editor.pendingSelection?.takeIf { it.dimension === editor.world.dimension }
                // Every condition must hold. If any one fails, pendingSelection is kept for a
                // later call of this kind.
                if (pending != null && editor.state.corner == null && editor.activeView?.owner?.isReady() == true &&
                    !editor.state.fitHeight && !editor.checkUnavailable(pending.action)
                ) {
                    // The selection is cleared before its action runs, so a later call of this
                    // kind cannot apply it again.
                    editor.pendingSelection = null
                    editor.analytics.logAction(pending.action, "selection_applied")
                    editor.updateToolbar()
                    // An action not listed here is dropped without effect. Regenerate asks for
                    // confirmation only while recovery is still required.
                    when (pending.action) {
                        "copy" -> editor.runAction("copy", block = DataStoreContinuation(editor, null))
                        "move" -> editor.runAction("move", block = EngineTaskCoroutine(editor, null, 2))
                        "export" -> editor.runAction("export_prepare", feature = "export", block = EngineTaskCoroutine(editor))
                        "clear" -> editor.requestClear()
                        "fill" -> editor.startFillOrReplace(false)
                        "replace" -> editor.startFillOrReplace(true)
                        "regenerate" -> if (editor.isRecoveryRequired) editor.requestConfirmation(true)
                    }
                }
            }
            11 -> host.editor.cancelSelection()
            // Nothing happens unless the found screen takes touches (a TouchInputController).
            12 -> (AppendHelper.findScreen(host.activity) as? TouchInputController)?.onCancelTouch()
            else -> host.editor.showCuboidDialog()
        }
        // Every kind except 3 and 4 ends here.
        return Unit
    }
}
