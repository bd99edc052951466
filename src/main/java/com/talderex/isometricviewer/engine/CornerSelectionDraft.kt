/*
 * Holds a column-aligned selection box between two corners and derives its bounds, sizes and
 * outline points for drawing.
 */
package com.talderex.isometricviewer.engine

import kotlin.math.max
import kotlin.math.min

data class CornerSelectionDraft(
    @JvmField val first: SelectionCorner,
    @JvmField val end: SelectionCorner,
    @JvmField val fixed: Boolean = false,
    @JvmField val editing: Boolean = false,
    @JvmField val waitingForTarget: SelectionCorner? = null,
    @JvmField val awaitingTarget: Boolean = false,
    @JvmField val chunkColumns: Boolean = false
) {
    val minX: Int get() = min(first.x, end.x)
    val minZ: Int get() = min(first.z, end.z)
    /**
     * In chunk-column mode the box is widened by 15 blocks, e.g. x 0 and 16 give maxX 31.
     */
    val maxX: Int get() = max(first.x, end.x) + if (chunkColumns) 15 else 0
    val maxZ: Int get() = max(first.z, end.z) + if (chunkColumns) 15 else 0

    val minY: Int get() = min(first.y, end.y)
    /**
     * Long arithmetic keeps a span near the full Int range from overflowing; minX 0, maxX 31 gives
     * 32.
     */
    val lengthX: Long get() = maxX.toLong() - minX + 1L

    val lengthZ: Long get() = maxZ.toLong() - minZ + 1L

    val maxY: Int get() = max(first.y, end.y)

    fun cornerPoints(): List<Float> {
        return arrayOf(
            Pair(minX, minZ),
            Pair(maxX, minZ),
            Pair(maxX, maxZ),
            Pair(minX, maxZ)
        )
        .distinct()
        .flatMap { (x, z) -> listOf(x * 32f, z * 32f) }
    }

}
