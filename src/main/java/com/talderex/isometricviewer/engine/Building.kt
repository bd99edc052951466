package com.talderex.isometricviewer.engine

import java.io.File
import java.io.IOException
import kotlinx.coroutines.isActive

/**
 * A building opened in the engine from its block file: its blocks, meshed by the native builder, and its bounds in
 * blocks (inclusive minimums, exclusive maximums).
 */
class Building(
    handle: Long,
    @JvmField val file: File,
    val minX: Int,
    val maxX: Int,
    minY: Int,
    maxY: Int,
    val minZ: Int,
    val maxZ: Int,
) : ChunkedObject(minY, maxY, handle, false) {
    // The bounds as the screens call them, and the height bounds as Java callers read them.
    fun minX(): Int = minX
    fun maxX(): Int = maxX
    fun minY(): Int = minY
    fun maxY(): Int = maxY
    fun minZ(): Int = minZ
    fun maxZ(): Int = maxZ
    fun getMinY(): Int = minY
    fun getMaxY(): Int = maxY

    /** The screens' display state of the building: shown for placement, open to edits, its outline drawn, sections to remesh. */
    @JvmField var placementMode = false
    @JvmField var editable = true
    @JvmField var outlineVisible = true
    @JvmField var sectionsDirty = false
    /** Where the 2D placement put the building (its placement position on x and z). */
    @JvmField var placementX = 0f
    @JvmField var placementZ = 0f
    /** The building's record and its data as BuildingGetter reads them (kind 0, else); no file of the tree sets them. */
    @JvmField var info: Any? = null
    @JvmField var data: Any? = null

    /** Writes the building's blocks back to its block file (the editor's save of an edited building). */
    @Throws(IOException::class)
    fun save() {
        if (!nativeSaveBuilding(nativeHandle, file.path, intArrayOf(minX, minY, minZ, maxX, maxY, maxZ))) {
            throw IOException("building_save_failed: ${file.path}")
        }
    }

    private external fun nativeSaveBuilding(builder: Long, path: String, bounds: IntArray): Boolean

    /**
     * Writes the building's blocks into [world] at their own coordinates (the editor's import of the building into its
     * working world); answers the number of 16-block sections written, or -1 when [context] was cancelled first.
     */
    fun importSections(world: World, bounds: BuildingBounds, context: kotlin.coroutines.CoroutineContext): Int {
        val importer = BuildingImporter(nativeHandle,
            Bounds(bounds.left, bounds.right, bounds.front, bounds.rear, bounds.bottom, bounds.top), context, world, this)
        val lock = world.lock.writeLock()
        lock.lock()
        try {
            return importer.invoke(world.nativeHandle) as Int
        } finally {
            lock.unlock()
        }
    }

    /** Opens a saved building in the engine from the catalog's launch values (those of the launch intent). */
    object FromBuildingFactory {
        /**
         * The building of the block file or folder of chunk files name in directory; null when there is none. Its
         * bounds come from its blocks; the catalog's height and chunk values describe the same building and are not
         * needed to read it.
         */
        @JvmStatic
        fun create(
            legacy: Boolean, directory: String, name: String, worldTop: Int, topY: Int, bottomY: Int,
            chunksOnX: Int, chunksOnZ: Int, maxSupportedBlock: Int, preview: Boolean,
        ): Building? {
            val file = File(directory, name)
            return if (file.exists()) open(file) else null
        }
    }

    companion object {
        /** Opens the building's block file or folder; the bounds come from its blocks. */
        @JvmStatic
        @Throws(IOException::class)
        fun open(file: File): Building {
            val bounds = IntArray(6)
            val handle = nativeOpenBuilding(file.path, bounds)
            if (handle == 0L) throw IOException("building_source_corrupt: ${file.path}")
            return Building(handle, file, bounds[0], bounds[3], bounds[1], bounds[4], bounds[2], bounds[5])
        }

        /** Reads the file into a native builder and writes minX, minY, minZ, maxX, maxY, maxZ into bounds. */
        @JvmStatic private external fun nativeOpenBuilding(path: String, bounds: IntArray): Long
    }
}
