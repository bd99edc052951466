/*
 * Runs one of two jobs on a WorldSelection, chosen by the constructor used: a scan that loads
 * every marked chunk column and returns the combined height range, or a delayed flush of queued
 * chunk updates and pending uploads. Both read and write the selection's shared queues and sets.
 * The scan checks that those queues are empty before it starts and takes the selection's read lock
 * for each column. The flush resets the dirty-bound counters, moves queued sections into
 * changedSections, refreshes, and then hands the uploads to the render dispatcher.
 */
package com.talderex.isometricviewer.engine

import kotlin.concurrent.withLock
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Work on a world selection; [index] 0 scans the loaded columns for their height range,
 * [index] 1 flushes the queued chunk updates.
 */
class BoundsScanCoroutine private constructor(
    @JvmField
    val index: Int,
    @JvmField
    val selection: WorldSelection,
    @JvmField
    val heightLimit: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Scan mode: the result is an IntRange over all columns, or null.
     */
    constructor(selection: WorldSelection, heightLimit: Int) : this(0, selection, heightLimit)

    /**
     * Flush mode: heightLimit is fixed at 0 and this branch never reads it.
     */
    constructor(selection: WorldSelection) : this(1, selection, 0)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (this.index) {
            0 -> {
                // Throws IllegalStateException if any chunk, mesh or upload work is still queued.
                check(
                    selection.chunkQueue.isEmpty() &&
                        selection.meshQueue.isEmpty() &&
                        selection.pendingUploads.isEmpty()
                )
                // Entries 0..1 are the inclusive chunk X span and 2..3 the Z span, so a reversed
                // span scans nothing and the result is null.
                val bounds = this.selection.chunkIndex.getBounds()
                val columnBounds = IntArray(2)
                var minZ = Integer.MAX_VALUE
                var maxZ = Int.MIN_VALUE
                for (chunkX in bounds[0]..bounds[1]) {
                    for (chunkZ in bounds[2]..bounds[3]) {
                        // Cancellation is checked once per column, so a cancel lands between
                        // columns and never in the middle of one.
                        coroutineContext.ensureActive()
                        val sections = this.selection.chunkIndex.getChunkMask(chunkX, chunkZ, false)
                        if (sections != null && sections.contains(true)) {
                            this.selection.lock.readLock().withLock {
                                // Returning from inside the inline withLock still releases the
                                // read lock; a closed selection also yields null, the same result
                                // as finding no heights.
                                if (this.selection.handle == 0L || this.selection.closed) {
                                    return null
                                }
                                WorldSelection.loadColumn(this.selection, this.selection.handle, chunkX, chunkZ, sections)
                                // The top is clipped below chunkLimit: with heightLimit 300 and
                                // chunkLimit 256 it is 255. Columns reporting 10..40 and -5..20
                                // fold into IntRange(-5, 40).
                                if (WorldSelection.columnHeightRange(
                                        this.selection,
                                        this.selection.handle,
                                        chunkX,
                                        chunkZ,
                                        this.selection.bottom,
                                        Math.min(this.heightLimit, this.selection.chunkLimit - 1),
                                        columnBounds
                                    )
                                ) {
                                    minZ = Math.min(minZ, columnBounds[0])
                                    maxZ = Math.max(maxZ, columnBounds[1])
                                }
                                // Called for every marked column, whether or not it reported a
                                // range.
                                this.selection.finishColumn(chunkX, chunkZ)
                            }
                        }
                    }
                }
                return if (maxZ != Int.MIN_VALUE) IntRange(minZ, maxZ) else null
            }

            else -> {
                // Suspends 150 ms first, so updates queued during the wait are taken in the same
                // drain below.
                delay(150L)
                // Reset the dirty bounds
                this.selection.minSectionY.set(2000)
                this.selection.maxSectionY.set(-2000)
                this.selection.minChunkX.set(2000000)
                this.selection.maxChunkX.set(-2000000)
                this.selection.minChunkZ.set(2000000)
                this.selection.maxChunkZ.set(-2000000)
                // drainTo moves only what is queued at this moment; updates added later stay for
                // the next flush.
                val updates = ArrayList<ChunkUpdate>()
                this.selection.updateQueue.drainTo(updates)
                for (update in updates) {
                    this.selection.changedSections.addAll(update.sections)
                }
                // The list is copied and cleared under its own monitor, so uploads added later go
                // to the next flush and the runnables run without holding that monitor.
                val uploads = synchronized(this.selection.pendingUploads) {
                    val copy = this.selection.pendingUploads.toList()
                    this.selection.pendingUploads.clear()
                    copy
                }
                this.selection.refresh()
                val dispatcher = RenderDispatcher.instance
                // When the dispatcher is not running, the drained uploads are not run here.
                if (dispatcher.isRunning()) {
                    // Each entry is cast to Runnable. The launch is not awaited, so invoke returns
                    // Unit before the uploads finish.
                    CoroutineScope(dispatcher).launch { uploads.forEach { (it as Runnable).run() } }
                }
                return Unit
            }
        }
    }
}
