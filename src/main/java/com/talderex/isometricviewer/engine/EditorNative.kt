package com.talderex.isometricviewer.engine

/**
 * The world editor's calls into the native library "renderer" (its stand-in: stubs/native/editor.c). A world is the
 * handle of World.open; each edit writes the blocks it replaces into a journal file, which replay runs backwards
 * (undo) or forwards (redo). Journal: int32 record count, then records of int32 x, y, z, block id before, block id
 * after (little-endian).
 */
object EditorNative {
    /**
     * A building's blocks (a Building's handle) written into a world (a World's handle) for the building editor's first
     * import (BuildingImporter, with the import's [bounds]: left, right, front, rear, bottom, top), through the placement's
     * natives: the number of 16-block sections written, or -1 when [control] says the import was cancelled first.
     */
    @JvmStatic
    fun importBuilding(building: Long, world: Long, bounds: IntArray, control: EditorImportControl): Int {
        val blocks = BuildingPlacer.nativeBuildingBlocks(building)
        if (control.isCancelled()) return -1
        if (!BuildingPlacer.nativeWriteBlocks(world, blocks)) throw java.io.IOException("building_import_failed")
        val sections = HashSet<Triple<Int, Int, Int>>()
        for (i in 0 until blocks.size - 3 step 4) sections.add(Triple(blocks[i] shr 4, blocks[i + 1] shr 4, blocks[i + 2] shr 4))
        return sections.size
    }

    /** The building editor's base cache (BuildingBaseCacheCallback): the world's db saved to [path], or with [load] replaced by it. */
    @JvmStatic external fun buildingBaseCache(world: Long, path: String, load: Boolean): Boolean

    /** The legacy block table (asset legacy/r12_to_current_block_map.bin) that upgrades old block names and names the blocks. */
    @JvmStatic external fun initializeBlocks(legacyMap: ByteArray)

    /**
     * One cell: [expected block id (-1: any), x, y, z, place (1) or remove (0), state bits], the block's name (air when
     * removing); the replaced block goes to the journal. Returns the number of cells changed.
     */
    @JvmStatic external fun editCells(world: Long, cell: LongArray, blocks: Array<String>, journalPath: String): Long

    /**
     * Fills a box [minX, maxX, minZ, maxZ, minY, maxY, ...] of the world with one block, or, with a volume's blocks path,
     * the volume's columns ([source] given: its cells of that block). The last element of the result is the cells changed.
     */
    @JvmStatic external fun blocks(world: Long, buildingPath: String?, bounds: IntArray, source: String?, blockKey: String,
                                   mode: Int, journalPath: String, progress: EditorReadProgress): LongArray

    /** Clears (or only counts) the blocks of chunks [minCx, maxCx, minCz, maxCz], journaled. Returns the number of blocks. */
    @JvmStatic external fun chunks(world: Long, chunkCoords: IntArray, clearExisting: Boolean, journalPath: String,
                                   progress: EditorReadProgress): Long

    /**
     * A move or paste: the blocks of the volume's columns ([maskPath], layers [bounds] 4 to 5) written where [transform]
     * (x, z, offset x, y, z, rotation, mirrored) puts them, the source cleared first unless [keepSource], journaled.
     * Returns 1 + the number of cells changed, 0 when the volume cannot be read.
     */
    @JvmStatic external fun editWithProgress(world: Long, building: Long, maskPath: String, bounds: IntArray, transform: IntArray,
                                             journalPath: String, keepSource: Boolean, recordHistory: Boolean, skipChecks: Boolean,
                                             compact: Boolean, verifyOnly: Boolean, progress: EditorEditProgress): Long

    /**
     * The blocks of a volume's columns ([maskPath], layers [bottom] to [top]) of the world [world] written as a building
     * folder of chunk files at [directory]/blocks (the form EditorVolume.toBuilding opens). Returns the blocks written, -1
     * on failure.
     */
    @JvmStatic external fun readVolume(world: Long, maskPath: String, directory: String, bottom: Int, top: Int,
                                       progress: EditorReadProgress): Long

    /** How many blocks named each of [names] a volume's columns ([maskPath], layers [bottom] to [top]) hold. */
    @JvmStatic external fun countBlocks(world: Long, maskPath: String, bottom: Int, top: Int, names: Array<String>): LongArray

    /** Runs a journal: redo sets the blocks after, undo (last record first) the blocks before. */
    @JvmStatic external fun replay(world: Long, journalPath: String, redo: Boolean): Boolean

    /**
     * The first block (not air) on the ray from [origin] along [direction] (in blocks) within [reach] blocks and the
     * layers [minY] to [maxY] (exclusive): x, y, z and the face it was entered by; null when the ray meets none.
     */
    @JvmStatic external fun raycast(world: Long, origin: FloatArray, direction: FloatArray, reach: Int, minY: Int, maxY: Int): IntArray?

    /** After whole chunks were restored: the chunks' derived data is dropped (the stand-in keeps none). */
    @JvmStatic external fun resetChunkTerrain(world: Long)

    /**
     * The atlas rectangles (u0, v0, u1, v1) of a cuboid's faces: the sides, the top, the bottom. The atlas is one
     * placeholder image, so each face takes all of it.
     */
    @JvmStatic fun cuboidTexture(top: String, side: String): FloatArray =
        floatArrayOf(0f, 0f, 1f, 1f, 0f, 0f, 1f, 1f, 0f, 0f, 1f, 1f)
}

/** Progress of a native read or fill, in percent, handed to the editor's handler. */
class EditorReadProgress(private val handler: (Any?) -> Any?) {
    fun onProgress(percent: Int) {
        handler(percent)
    }
}

/** Progress of a native edit, in percent. */
fun interface EditorEditProgress {
    fun onProgress(percent: Int)
}
