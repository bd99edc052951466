package com.talderex.isometricviewer.engine

import kotlin.math.floor

/** Helpers of the render loop. */
object RenderUtils {
    /** The chunk of a world coordinate: 512 units (16 blocks of 32) a chunk. */
    @JvmStatic fun chunkCoord(coordinate: Float): Int = floor(coordinate / 512f).toInt()

    @JvmStatic fun resources(): ResourcesManager = currentResourcesManager()
}
