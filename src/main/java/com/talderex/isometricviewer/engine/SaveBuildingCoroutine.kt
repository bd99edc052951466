package com.talderex.isometricviewer.engine

import analytics.Analytics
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
        session: EditorSession,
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
                // RW format applies only when overwriting storage that is not shared.
                val isRwFormat = !saveCopy && !session.storage.isShared()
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
