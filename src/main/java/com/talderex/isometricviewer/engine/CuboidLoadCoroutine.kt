/*
 * Runs a native block operation over a cuboid region of a world and records it as an edit that is
 * either committed or rolled back. It first compares the session directory's usable space with an
 * estimate and returns quietly after a notice if space runs short. It then loads a block mapping
 * asset into EditorNative and does the rest under the world's write lock: it records the edit,
 * runs the native pass with progress reporting, and stores the pass's last returned value in
 * result. The shared cancelled counter is how this code and the progress reporter stop each other.
 * 1 aborts the run, and a finished run swaps 0 for 2.
 */
package com.talderex.isometricviewer.engine

import ui.Notifier
import app.worlds.ProgressDialogFragment2
import com.talderex.buildingsformcpe.R
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal fun loadCuboid(
    region: Bounds,
    controller: EditorController,
    settings: CuboidSize,
    world: World,
    cancelled: AtomicInteger,
    manifest: JSONObject,
    candidate: JSONObject,
    result: Ref.LongRef,
    blockType: EditorMaterial,
    progressDialog: ProgressDialogFragment2,
) {
    // Estimate the disk space the edit needs: per-chunk data for every touched chunk column plus a 64 MiB reserve
    val columnsX = Math.floorDiv(region.right, 16) - Math.floorDiv(region.left, 16) + 1L
    // Chunk columns are counted with floorDiv so that negative coordinates round down. For
    // example, left -5 and right 20 give 1 - (-1) + 1 = 3 columns along x.
    val columns = (Math.floorDiv(region.rear, 16) - Math.floorDiv(region.front, 16) + 1L) * columnsX
    val session = controller.session
    val activity = controller.activity
    val perChunkOverhead = (if (session.isCompactFormat()) 4 else 24) * 1024L
    // For example, with 24 sections in compact format each column needs 24*256 + 4096 = 10240
    // bytes before the reserve is added.
    val requiredSpace = (settings.sectionCount * 256L + perChunkOverhead) * columns + 67108864L
    if (session.sessionDir.usableSpace <= requiredSpace) {
        Notifier.show(
            activity.getString(R.string.editor_not_enough_space),
        )
        return
    }

    val blockMap = activity.assets.open("legacy/r12_to_current_block_map.bin").use { it.readBytes() }
    EditorNative.initializeBlocks(blockMap)

    // A cancel that arrives while this code waits for the lock is seen here, before anything is
    // recorded.
    world.lock.writeLock().withLock {
        if (cancelled.get() == 1) {
            throw CancellationException("Cuboid cancelled")
        }
        val file = session.recordEdit(manifest, candidate, world.dimension.id, false)
        try {
            // The stage starts at -1 and is shared with ProgressReporter, which updates it as the
            // native pass reports progress.
            val stage = Ref.IntRef().apply { element = -1 }
            val matches = EditorNative.blocks(
                world.nativeHandle,
                null,
                intArrayOf(region.left, region.right, region.front, region.rear, region.bottom, region.top) + intArrayOf(0, 0),
                null,
                blockType.key,
                0,
                file.path,
                EditorReadProgress(
                    ProgressReporter(cancelled, stage, controller, progressDialog, 0),
                ),
            )
            // An empty returned array makes last() throw NoSuchElementException, which the catch
            // below handles like any other failure.
            result.element = matches.last()

            // Only a counter still at 0 becomes 2. A value of 1, set by a cancel during the native
            // pass, aborts instead.
            if (!cancelled.compareAndSet(0, 2)) {
                throw CancellationException("Cuboid cancelled")
            }

            activity.runOnUiThread(ProgressFinishedTask(controller, progressDialog, 0))
            session.commitPending(result.element > 0L)
        } catch (e: Exception) {
            // Every failure, cancellation included, restores the session before the exception
            // propagates.
            session.restore(world, controller.state)
            throw e
        }
    }
}
