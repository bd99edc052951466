package com.talderex.isometricviewer.engine

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.worlds.ProgressDialogFragment2
import com.talderex.buildingsformcpe.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The world editor on MainActivity: the edit session and its journal, the world and selection being
 * edited, the tool in hand (a hotbar block, a cuboid or a building template) and the one operation
 * that may run at a time. The operations themselves are the editor's coroutines (fill, copy, move,
 * export, undo...); [runAction] runs one and keeps the toolbar in step.
 */
class EditorController(
    val activity: MainActivity,
    val session: EditorSession,
    var world: World,
    var state: SelectionState,
) {
    val context: Context get() = activity
    val analytics = Analytics()

    /** An operation runs; taps on tools are refused until it ends. */
    @Volatile
    var operationPending = false

    /** Saved, discarded or left: nothing more is edited in this session. */
    @Volatile
    var sessionEnded = false

    /** Eight hotbar slots, each an editor block or empty. */
    val hotbarSlots: MutableList<EditorMaterial?> = MutableList(8) { null }
    var selectedSlot = 0

    /** The block the single-block or cuboid tool places, or null when no block tool is in hand. */
    @Volatile
    var selectedBlock: EditorMaterial? = null

    /** Size of the cuboid the cuboid tool places (x, y, z), or null for single blocks. */
    var cuboidSize: IntArray? = null

    /** A selection action asked for before the selection was made, applied once it is. */
    var pendingSelection: PendingSelection? = null

    /** The editor screen's callback while the editor screen is shown. */
    var activeView: EngineCallback? = null

    /** The editor's toolbar over the scene. */
    var toolbarState: SceneEditorOverlay? = null

    /** The progress dialog of the running operation. */
    var worldFile: ProgressDialogFragment2? = null

    /** Block editing is on while the single-block or cuboid tool is in hand. */
    val isBlockEditing: Boolean get() = selectedBlock != null

    /** Chunks are selected: the chunk tools (regenerate) apply, and tapping chunks again leaves them. */
    val isRecoveryRequired: Boolean get() = state.isChunkMode()

    fun isReadyForEdits(): Boolean = !sessionEnded && !operationPending

    /** Gestures go to the running operation rather than to the scene. */
    fun consumesGestures(): Boolean = operationPending || sessionEnded

    /** The layers shown while the height range is on, else null (every layer). */
    fun visibleLayers(): IntRange? = if (state.rangeEnabled) state.layerRange else null

    fun hasPendingSelection(): Boolean = pendingSelection != null

    fun updateToolbar() {
        toolbarState?.updateControls(isReadyForEdits())
    }

    /** Shows the block tools again, on the UI thread. */
    fun showGameplayTools() {
        activity.runOnUiThread { updateToolbar() }
    }

    fun showToast(text: Int) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * True when [action] cannot run now (the session ended, an operation runs or the world is not
     * ready); the user is told and the refusal logged.
     */
    fun checkUnavailable(action: String): Boolean {
        val reason = when {
            sessionEnded -> "session_ended"
            operationPending -> "busy"
            else -> return false
        }
        showToast(R.string.editor_unavailable_wait)
        analytics.logUnavailable(action, reason)
        return true
    }

    /** Takes the hotbar block in [slot] as the single-block tool. */
    fun selectSlot(slot: Int) {
        selectedSlot = slot
        selectedBlock = hotbarSlots.getOrNull(slot)
        cuboidSize = null
        updateToolbar()
    }

    /** The single-block tool with the block of [slot] (or the current slot). */
    fun selectSingleBlock(slot: Int?) {
        cancelSelection()
        selectSlot(slot ?: selectedSlot)
    }

    /** Drops a pending selection action and any block tool. */
    fun cancelSelection() {
        pendingSelection = null
        selectedBlock = null
        updateToolbar()
    }

    /**
     * Runs [block] as the editor's operation [name] (checked under [feature]) unless another runs;
     * the toolbar shows it running and a failure is logged and shown.
     */
    fun runAction(name: String, feature: String? = null, extras: Bundle? = null, block: suspend () -> Any?): Job? {
        if (checkUnavailable(feature ?: name)) return null
        operationPending = true
        updateToolbar()
        return activity.lifecycleScope.launch {
            try {
                block()
                analytics.logEvent(name, "done", null, extras)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                analytics.logEvent(name, "failed", e.javaClass.simpleName, extras)
                showToast(R.string.editor_operation_failed)
            } finally {
                operationPending = false
                updateToolbar()
            }
        }
    }

    companion object {
        /** [runAction] as the callers without named arguments call it. */
        @JvmStatic
        fun launchOperation(controller: EditorController, name: String, feature: String?, extras: Bundle?, unused: Any?,
                            block: suspend () -> Any?, mask: Int): Job? = controller.runAction(name, feature, extras, block)

        @JvmStatic
        fun launchAction(controller: EditorController, name: String, feature: String?, extras: Bundle?, unused: Any?,
                         block: suspend () -> Any?, mask: Int): Job? = controller.runAction(name, feature, extras, block)

        @JvmStatic
        fun runTask(controller: EditorController, name: String, feature: String?, extras: Bundle?, unused: Any?,
                    block: suspend () -> Any?, mask: Int): Job? = controller.runAction(name, feature, extras, block)
    }
}
