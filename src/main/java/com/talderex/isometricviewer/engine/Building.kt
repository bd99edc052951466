package com.talderex.isometricviewer.engine

import java.io.File
import java.io.IOException

/**
 * A building opened in the engine from its block file: its blocks, meshed by the native builder, and its bounds in
 * blocks (inclusive minimums, exclusive maximums).
 */
class Building(
    handle: Long,
    @JvmField val file: File,
    @JvmField val minX: Int,
    @JvmField val maxX: Int,
    minY: Int,
    maxY: Int,
    @JvmField val minZ: Int,
    @JvmField val maxZ: Int,
) : ChunkedObject(minY, maxY, handle, false) {
    companion object {
        /** Opens the building's block file; the bounds come from the file. */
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
