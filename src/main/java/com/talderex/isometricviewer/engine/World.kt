package com.talderex.isometricviewer.engine

import java.io.File
import java.io.IOException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.math.floor

/**
 * A game world opened in the engine: the chunks of one dimension of the world's db/ (LevelDB), meshed by the native
 * builder in 3D, or in 2D for the top-down map. Edits take the write lock; reads and builds the read lock.
 */
class World(
    minY: Int,
    maxY: Int,
    handle: Long,
    is2D: Boolean,
    @JvmField val folder: File,
    @JvmField val dimension: Dimension,
) : ChunkedObject(minY, maxY, handle, is2D) {
    @JvmField val lock = ReentrantReadWriteLock()
    /** Only the editing modes make a world writable. */
    @JvmField var readOnly = true

    /** The model transform the editor and the map selection draw the world through. */
    @JvmField val transform = matrix.Transform()
    /** The world was made flat (the intent's isWorldFlat); the map selection reads it. */
    @JvmField var flatMode = false
    /** A map screen takes touches on the world (set when one attaches). */
    @JvmField var inputActive = false
    /** Drawn as an overlay of another scene (the map selection draws it as the scene itself). */
    @JvmField var overlayMode = false

    fun setOverlayMode(overlay: Boolean) {
        overlayMode = overlay
    }

    /** The native builder of the world's chunks; 0 once disposed. */
    val handle: Long get() = nativeHandle

    /** The terrain height at block (x, z): one above its highest block; the world's bottom where it has none. */
    fun heightAt(x: Float, z: Float): Float {
        val top = lock.read { nativeHeightAt(nativeHandle, floor(x).toInt(), floor(z).toInt()) }
        return if (top == Int.MIN_VALUE) minY.toFloat() else top.toFloat()
    }

    private external fun nativeHeightAt(builder: Long, x: Int, z: Int): Int

    companion object {
        /**
         * Opens one dimension of the world in folder (its db/ through LevelDB) for the engine.
         * The height range is the dimension's: -64 to 320 in the overworld, 0 to 128 in the nether, 0 to 256 in the end.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun open(folder: File, dimension: Dimension, is2D: Boolean): World {
            val handle = nativeOpenWorld(File(folder, "db").path, dimension.id)
            if (handle == 0L) throw IOException("world_open_failed: ${folder.path}")
            val (minY, maxY) = when (dimension) {
                Dimension.OVERWORLD -> -64 to 320
                Dimension.NETHER -> 0 to 128
                Dimension.END -> 0 to 256
            }
            return World(minY, maxY, handle, is2D, folder, dimension)
        }

        @JvmStatic private external fun nativeOpenWorld(dbPath: String, dimension: Int): Long
    }
}
