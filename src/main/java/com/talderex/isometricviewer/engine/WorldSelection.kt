package com.talderex.isometricviewer.engine

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * The part of a world that a selected area covers: the chunks under the area's tiles ([chunkIndex], one tile a
 * block), built through the world's own native builder and meshed like the world itself. Reads take [lock]'s read
 * lock, a native read of the whole selection its write lock. Disposing it leaves the world's builder open.
 */
class WorldSelection(
    @JvmField val chunkIndex: TileMeshLayer,
    @JvmField val world: World,
    is2D: Boolean,
) : ChunkedObject(world.minY, world.maxY, world.handle, is2D) {
    @JvmField val lock = ReentrantReadWriteLock()
    @JvmField val chunkQueue = LinkedBlockingQueue<ChunkKey>()
    @JvmField val pendingUploads: MutableList<Any?> = Collections.synchronizedList(ArrayList())
    @JvmField val updateQueue = LinkedBlockingQueue<ChunkUpdate>()
    @JvmField val changedSections: MutableSet<ChunkKey> = ConcurrentHashMap.newKeySet()
    /** engine-screens: a chunk's column mask with no column (SceneSetupAction2's answer for a chunk the area misses). */
    @JvmField val emptyColumns = BooleanArray(256)
    /** The columns a scan has loaded and not finished yet. */
    private val openColumns: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    val handle: Long get() = nativeHandle
    val dataLock: ReentrantReadWriteLock get() = lock
    val bottom: Int get() = minY
    val chunkLimit: Int get() = maxY

    /** The height band shown (SelectionHeight3DScreen's drag): the bottom and top the chunk meshes are cut to. */
    var lowY: Int
        get() = minBottomY
        set(value) { minBottomY = value }
    var highY: Int
        get() = maxTopY
        set(value) { maxTopY = value }

    /** Counts the changes of the band. */
    @JvmField var revision = 0

    /** The sections built for the current band: clearing them has each built again. */
    val cells: MutableCollection<ChunkKey> get() = builtVersions.keys

    /** Whether the area's chunks were queued for building (load). */
    @Volatile var loaded = false

    /** Queues the area's chunks for building (after the height scan), keeping built meshes when keepMeshes. */
    fun load(keepMeshes: Boolean) {
        loaded = true
        rebuild(keepMeshes)
    }

    /** The highest terrain top of the area's columns at height y or below (the selection's fitted top); minY when none has any. */
    fun loadAtHeight(y: Int): Int {
        val bounds = chunkIndex.getBounds()
        val range = IntArray(2)
        var top = minY
        lock.read {
            for (chunkX in bounds[0]..bounds[1]) for (chunkZ in bounds[2]..bounds[3]) {
                if (columnHeightRange(this, nativeHandle, chunkX, chunkZ, minY, y, range)) top = maxOf(top, range[1])
            }
        }
        return top
    }

    fun finishColumn(chunkX: Int, chunkZ: Int) {
        openColumns.remove(columnKey(chunkX, chunkZ))
    }

    override fun refresh() {
        needsRefresh.set(true)
    }

    /** Only the chunks under the area's tiles are built, nearest first. */
    override fun queueChunks(centerX: Int, centerZ: Int) {
        val bounds = chunkIndex.getBounds()
        val work = ArrayList<RankedEntry>()
        for (x in bounds[0]..bounds[1]) for (z in bounds[2]..bounds[3]) {
            if (chunkIndex.getChunkMask(x, z, false) != null && !hasLoadedChunk(x, z)) {
                work.add(RankedEntry(ChunkKey(x, z, null), distanceRank(x, z), -1))
            }
        }
        work.sort()
        for (job in work) enqueueChunk(job.source.chunkX, job.source.chunkZ, job.rank)
    }

    /** The builder is the world's: it is let go before the selection shuts down, so only the world disposes it. */
    override fun dispose(graceful: Boolean) {
        rendererLock.write { nativeHandle = 0L }
        super.dispose(graceful)
    }

    companion object Factory {
        private fun columnKey(chunkX: Int, chunkZ: Int) = (chunkX.toLong() shl 32) or (chunkZ.toLong() and 0xffffffffL)

        /** The selection of world under area; bufferLimit caps its mesh buffers. */
        @JvmStatic
        fun create(area: TileMeshLayer, world: World, is2D: Boolean, bufferLimit: Int): WorldSelection {
            val selection = WorldSelection(area, world, is2D)
            selection.bufferLimit = bufferLimit
            return selection
        }

        /** Marks a column loaded for a scan; finishColumn ends it. */
        @JvmStatic
        fun loadColumn(selection: WorldSelection, handle: Long, chunkX: Int, chunkZ: Int, sections: BooleanArray) {
            if (handle != 0L && sections.contains(true)) selection.openColumns.add(columnKey(chunkX, chunkZ))
        }

        /**
         * The lowest and highest terrain top (one above the highest block), clamped to top, of the column's blocks
         * under the area whose top is above bottom, into out; false when there is none.
         */
        @JvmStatic
        fun columnHeightRange(selection: WorldSelection, handle: Long, chunkX: Int, chunkZ: Int, bottom: Int, top: Int,
                              out: IntArray): Boolean {
            val mask = selection.chunkIndex.getChunkMask(chunkX, chunkZ, false)
            if (handle == 0L || mask == null) return false
            var low = Int.MAX_VALUE
            var high = Int.MIN_VALUE
            for (i in mask.indices) {
                if (!mask[i]) continue
                val height = selection.world.heightAt((chunkX * 16 + i / 16).toFloat(), (chunkZ * 16 + i % 16).toFloat()).toInt()
                if (height <= bottom) continue
                low = minOf(low, minOf(height, top))
                high = maxOf(high, minOf(height, top))
            }
            if (high == Int.MIN_VALUE) return false
            out[0] = low
            out[1] = high
            return true
        }
    }
}

/** Sections of a selection that an edit changed, queued for the next flush. */
class ChunkUpdate(@JvmField val sections: Collection<ChunkKey>)
