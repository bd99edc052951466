package com.talderex.isometricviewer.engine

import com.talderex.isometricviewer.addon.AppendHelper.findPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.jvm.internal.Ref

internal object WorldLoader {
    suspend fun run(session: EditorController, reverse: Boolean) {
        val activity = session.activity
        val editorSession = session.session
        val history = editorSession.history()
        // With reverse the entry at the cursor is read, otherwise the one before it; a cursor of 3
        // reads index 3 or index 2.
        val entryIndex = if (reverse) {
            editorSession.cursor()
        } else {
            editorSession.cursor() - 1
        }
        val entry = history.getJSONObject(entryIndex)
        val dimension = entry.getInt("dimension")

        // The open presenter is kept only when the entry stays in the current dimension
        // and, for building sessions, only touches a single block or local geometry.
        val preserveState =
            (findPresenter(activity) as? IsometricEditorPresenter)?.takeIf { destroyable ->
                dimension == session.world.dimension.id &&
                        (!editorSession.isBuildingSession() || entry.getJSONObject("after").let { state ->
                            state.optBoolean("singleBlock") || state.optBoolean("localGeometry")
                        })
            }
        // Encoded before the renderer may be reset or the dimension switched below, then handed to
        // applyOperation.
        val stateBeforeReset = session.state.toJson().toString()

        if (preserveState == null) {
            session.initRenderer()
        }

        if (session.world.dimension.id != dimension) {
            session.world = withContext(Dispatchers.IO) {
                WorldStorage.openDimension(
                    session.world,
                    activity,
                    PlacementSettingsUi.dimensionFromId(dimension)
                )
            }
            // The replacement world starts without loaded chunks, so they are loaded before the
            // operation is applied to it.
            session.world.loadChunks()
        }

        val operation = Ref.ObjectRef<JSONObject>()
        // NonCancellable lets prepareUndoRedo save the pending record even if the caller is cancelled partway
        // through.
        withContext(NonCancellable + Dispatchers.IO) {
            operation.element = editorSession.prepareUndoRedo(reverse)
        }
        val operationData = operation.element
        // Without an operation, nothing is applied.
        if (operationData != null) {
            withContext(RenderDispatcher.instance) {
                session.applyOperation(operationData, preserveState, stateBeforeReset)
            }
        }

        if (preserveState == null) {
            session.renderWorldScene()
        }
    }
}

/** Opens an edited world in another of its dimensions: the same folder, read-only when the world is. */
internal object WorldStorage {
    fun openDimension(world: World, activity: MainActivity, dimension: Dimension): World =
        World.open(world.folder, dimension, world.is2D).also { it.readOnly = world.readOnly }
}

/**
 * Replays the undo or redo that [operation] names (EditorSession.prepareUndoRedo left it pending) on the world:
 * EditorSession.restore replays its journal and puts its selection back; the world's meshes are built again.
 * A kept [presenter] (same dimension) stays on screen and redraws its selection when it differs from [stateBefore].
 */
internal fun EditorController.applyOperation(operation: JSONObject, presenter: IsometricEditorPresenter?, stateBefore: String) {
    session.restore(world, state)
    world.rebuild(false)
    if (presenter != null && state.toJson().toString() != stateBefore) presenter.rebuildSelection()
}
