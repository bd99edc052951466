package com.talderex.isometricviewer.engine

import analytics.Analytics
import app.archive.ToastHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

class SaveBuildingCoroutine {

    /**
     * Cancellation is checked after the wait and before the mesh is cleared, so a cancelled call
     * leaves the mesh untouched.
     */
    suspend fun loadMesh(job: Job?, mesh: TileMeshLayer, list: List<Any>, reset: Boolean, force: Boolean) {
        job?.join()
        val context = coroutineContext
        context.ensureActive()
        val emptyMesh = FootprintGeometry(FloatArray(0), FloatArray(0))
        mesh.meshData = emptyMesh
        TileMeshLayer.buildMesh(mesh, list as List<Pair<Float, Float>>, reset, force)
    }

    suspend fun save(
        session: EditorController,
        worldName: String,
        saveCopy: Boolean,
        exiting: Boolean,
        done: CompletableDeferred<Unit>
    ) {
        // The finally block always clears saving and completes done. Cancellation is rethrown,
        // while other failures are only logged, so the follow-up below still runs after a failed
        // save.
        try {
            try {
                // RW format applies only when overwriting storage that is shared.
                val isRwFormat = !saveCopy && session.storage.isShared()
                session.saveWorld(worldName, isRwFormat)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Analytics.logException(e)
            }
        } finally {
            session.saving = false
            done.complete(Unit)
        }
        if (!session.activity.isDestroyed) {
            val shouldFinish = session.finishAfterSave(exiting, saveCopy)
            if (shouldFinish) {
                session.activity.finish()
            } else {
                session.resumeEditing()
            }
        }
    }
}

// worlds: the editor's members this save calls (no file holds them under these names).
/** Where the editor's world is kept: its session. */
private val EditorController.storage: EditorSession get() = session

/** The world is edited in the game's own folder (synced through Shizuku), not in the session's private copy. */
private fun EditorSession.isShared(): Boolean = getWorldFile().parentFile != sessionDir

/** The save runs as the editor's pending operation; the toolbar waits meanwhile. */
private var EditorController.saving: Boolean
    get() = operationPending
    set(value) {
        operationPending = value
        updateToolbar()
    }

/**
 * Writes the edits into the world; the world is then stored as [name] in the game's folder, unless [inPlace]: the
 * session's world is the game's world itself, overwritten where it is.
 */
private suspend fun EditorController.saveWorld(name: String, inPlace: Boolean) {
    flushChanges()
    if (!inPlace) storeWorld(null, name)
}

/** The editor closes after a save made on exit. */
private fun EditorController.finishAfterSave(exiting: Boolean, saveCopy: Boolean): Boolean = exiting

/** Editing goes on after the save: the toolbar shows the tools again. */
private fun EditorController.resumeEditing() = updateToolbar()

/** A failed save is reported to the crash reporter. */
private fun Analytics.Companion.logException(e: Exception) = ToastHelper.report(e)
