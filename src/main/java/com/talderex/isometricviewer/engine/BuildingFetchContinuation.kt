/*
 * Two suspend helpers. One runs a supplied loader and returns its UnzipSuccess or throws the
 * failure's exception. The other waits for a preview target, builds a world selection, reads it
 * into a new volume on the IO dispatcher and opens that volume.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import app.buildings.CatalogOwner
import app.buildings.ErrorResult
import app.buildings.LoadCallback
import app.buildings.LoadOutcome
import app.buildings.UnzipSuccess
import com.talderex.buildingsformcpe.BuildingOnline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlin.concurrent.withLock

/**
 * Any outcome other than UnzipSuccess is cast to ErrorResult, and its exception is thrown.
 */
suspend fun fetchBuilding(
    fetch: suspend (Context, BuildingOnline, String, LoadCallback) -> LoadOutcome,
    context: Context,
    building: BuildingOnline,
    token: String,
    owner: CatalogOwner
): UnzipSuccess = when (
    val result = fetch(
        context,
        building,
        token,
        LoadCallback(owner, 5)
    )
) {
    is UnzipSuccess -> result
    else -> throw (result as ErrorResult).exception
}
suspend fun awaitWorldSelection(
    state: EditorController,
    buildLighting: suspend () -> WorldSelection
) {
    // A null preview ends the call before buildLighting runs, so no selection exists yet that
    // would need disposing.
    val selected = state.awaitPreview() ?: throw TargetUnavailableException()

    val volume = buildLighting()

    try {
        // The read runs on the IO dispatcher, and openVolume then runs back on the caller's
        // context.
        val preview = withContext(Dispatchers.IO) { state.readVolume(volume) }
        state.openVolume(preview, false, selected)
    } finally {
        // Release the selection even when the coroutine was cancelled.
        withContext(NonCancellable + Dispatchers.IO) { volume.dispose(true) }
    }
}

/** The blocks of [selection] (its columns, the editor's height range) read into a new volume of the session. */
private fun EditorController.readVolume(selection: WorldSelection): EditorVolume {
    val volume = VolumeStore.createVolume(session.newVolumeDir(), selection.chunkIndex, state, world.maxY)
    // Holding the selection's write lock keeps other users of that lock out while native code
    // reads its handle.
    selection.lock.writeLock().withLock {
        EditorNative.readVolume(selection.handle, volume.maskFile().path, volume.directory.path, volume.bounds[4], volume.bounds[5],
            EditorReadProgress { null })
    }
    return volume
}
