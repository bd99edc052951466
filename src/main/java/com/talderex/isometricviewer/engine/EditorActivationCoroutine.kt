/*
 * Turns an imported world folder into the editor session's working copy. Pending edits are
 * flushed, then under the world's write lock database file changes are suspended, a backup
 * snapshot is taken if the editor has none and, unless preserveChanges is set, the imported tree
 * is copied after a free-space check. The world is then rebuilt, a preserved copy is renamed into
 * place and its directory synced, a source fingerprint is stored once, and the session is marked
 * working.
 */
package com.talderex.isometricviewer.engine

import android.system.Os
import android.system.OsConstants
import com.talderex.buildingsformcpe.R
import java.io.File
import kotlin.concurrent.withLock

suspend fun activateEditor(
    editor: EditorController,
    session: EditorSession,
    world: World,
    activity: MainActivity,
    imported: File,
    preserveChanges: Boolean,
    progress: (EditorPhase, Double?) -> Unit,
    newCopy: Boolean
) {
    editor.flushChanges()
    if (!session.getWorldFile().parentFile!!.isDirectory) {
        check(session.getWorldFile().parentFile!!.mkdirs())
    }
    val locked = world.lock
    // File changes are resumed in the finally even when the snapshot or copy throws;
    // return@withLock below leaves only this block, so the rest of the function still runs.
    locked.writeLock().withLock {
        world.suspendDbFileChanges()
        try {
            if (!editor.hasSnapshot()) DownloadResponseCallback.snapshotWorld(activity, session, imported,
                ProgressCallback(progress, 0))
            if (preserveChanges) {
                return@withLock
            } else {
            val requiredSpace = imported.walkTopDown().filter(DepthFilter(9)).sumOf { it.length() }
            // Keep 64 MiB free beyond the copied files
            if (session.sessionDir.usableSpace > requiredSpace + 67108864L) {
                DownloadResponseCallback.copyTree(imported, session.getWorldFile(), ProgressCallback(progress, 1))
            } else {
                val message = activity.getString(R.string.editor_not_enough_space)
                throw IllegalStateException(message.toString())
            }
            }
        } finally {
            world.resumeDbFileChanges()
        }
    }
    progress(EditorPhase.PREPARING, null)
    // activationPending is saved before the rebuild and removed only in the last statement, so a
    // failure in between leaves it set in the saved state.
    session.state.put("activationPending", true); session.save(); world.renderReady = false
    world.rebuild(true); world.job?.join()
    if (preserveChanges && imported != session.getWorldFile()) {
        if (!imported.renameTo(session.getWorldFile())) {
            error("Cannot activate editor working copy")
        }
        val directory = session.getWorldFile().parentFile!!
        check(directory.isDirectory)
        // Make the rename durable
        val descriptor = Os.open(
            directory.path,
            OsConstants.O_RDONLY,
            0
        )
        try {
            Os.fsync(descriptor)
        } finally {
            Os.close(descriptor)
        }
    }
    if (!newCopy && !session.state.has("sourceFingerprint")) {
        val editorSession = editor.session
        editorSession.state.put("sourceFingerprint", editor.computeFingerprint(null))
        editorSession.save()
    }
    session.state.put("working", true).remove("activationPending"); session.save()
}

/** The files a world copy counts (kind 9: the regular files of the tree walked, not its folders). */
class DepthFilter(private val kind: Int) : (File) -> Boolean {
    override fun invoke(file: File): Boolean = file.isFile
}

/** The progress of one step of the editor's activation (kind 0 the backup snapshot, 1 the working copy), as a fraction. */
class ProgressCallback(private val progress: (EditorPhase, Double?) -> Unit, private val kind: Int) : java.util.function.DoubleConsumer {
    /**
     * Any kind other than 0 also reports WORKING_COPY.
     */
    override fun accept(fraction: Double) {
        progress(if (kind == 0) EditorPhase.BACKUP else EditorPhase.WORKING_COPY, fraction)
    }
}
