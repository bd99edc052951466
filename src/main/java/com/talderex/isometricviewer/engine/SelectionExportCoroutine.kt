/*
 * Exports the current world selection into a new block volume and makes the files durable. It
 * first checks free space, then creates the volume directory and record. It opens a temporary
 * WorldSelection, and the native reader fills the volume under the selection's write lock. Each
 * written file is then fsynced, and each directory after it, bottom-up. The finally block always
 * resets the load phase, shuts the selection down and waits for its job, whether the export
 * succeeded, failed or was cancelled.
 */
package com.talderex.isometricviewer.engine

import android.system.Os
import android.system.OsConstants
import com.talderex.buildingsformcpe.R
import java.io.File
import java.io.RandomAccessFile
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import ui.Notifier

/**
 * Reads the current world selection into a new block volume and syncs it to disk.
 */
class SelectionExportCoroutine(
    @JvmField
    val session: EditorController,
    @JvmField
    val request: TileMeshLayer,
    @JvmField
    val selectionState: SelectionState
) : suspend (CoroutineScope) -> EditorVolume? {

    /**
     * Returns the volume on success and null when space is short; a read failure throws.
     */
    override suspend fun invoke(scope: CoroutineScope): EditorVolume? {
        // More than 64 MiB of free space is needed
        if (session.buildings.sessionDir.usableSpace <= 67108864L) {
            val message = session.activity.getString(R.string.editor_not_enough_space)
            Notifier.show(message)
            // Returns before any directory or selection is created.
            return null
        }
        val volumeDir = session.buildings.newVolumeDir()
        val exportVolume = VolumeStore.createVolume(volumeDir, this.request, this.selectionState, this.session.world.maxY)
        val activeWorld = this.session.world
        val selection = WorldSelection.Factory.create(this.request, activeWorld, false, 6144)

        try {
            // The write lock keeps other users of this selection's lock out while the native code
            // reads.
            selection.lock.writeLock().withLock {
                EditorNative.readVolume(
                    selection.handle,
                    exportVolume.maskFile().path,
                    exportVolume.directory.path,
                    exportVolume.bounds[4],
                    exportVolume.bounds[5],
                    EditorReadProgress(Function1Adapter(this.session, 2))
                )
            }
            val blockFiles = File(exportVolume.directory, "blocks").listFiles()
            // listFiles gives null when blocks is missing or unreadable; either case, or a folder
            // with no regular file, counts as a failed read.
            if (blockFiles == null || blockFiles.none { it.isFile }) {
                throw IllegalStateException("Selection could not be read")
            }
            // Flush every written file, then the directories from the deepest one up
            for (blockFile in exportVolume.directory.walkTopDown().filter { it.isFile }) {
                // "rw" mode lets the descriptor sync the file's data.
                RandomAccessFile(blockFile, "rw").use { it.fd.sync() }
            }
            // Bottom-up order syncs each child directory before its parent, so entries are durable
            // before the parent that names them.
            for (directory in exportVolume.directory.walkBottomUp().filter { it.isDirectory }) {
                check(directory.isDirectory)
                val descriptor = Os.open(directory.path, OsConstants.O_RDONLY, 0)
                try {
                    Os.fsync(descriptor)
                } finally {
                    // The descriptor is closed even when fsync throws.
                    Os.close(descriptor)
                }
            }
        } finally {
            this.session.setLoadState(EditorPhase.SNAPSHOT, null)
            selection.shutdown(false)
            selection.job?.join()
        }
        return exportVolume
    }
}
