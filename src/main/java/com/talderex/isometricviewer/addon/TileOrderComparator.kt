/*
 * Sorts tiles by a delegate comparator first, then by the squared distance of each tile center
 * from the anchor column at Z 0, nearest first.
 */
package com.talderex.isometricviewer.addon

internal class TileOrderComparator(
    @JvmField val delegate: Comparator<StructureAddonTile>,
    private val metadata: StructureAddonMetadata,
) : Comparator<StructureAddonTile> {
    override fun compare(
        left: StructureAddonTile,
        right: StructureAddonTile,
    ): Int {
        val delegateResult = delegate.compare(left, right)
        if (delegateResult != 0) return delegateResult

        // Ties are broken by squared distance of the tile center from the anchor
        val anchorX = metadata.anchorX
        // Integer division halves the size, so offsetX 32, sizeX 32 and anchorX 95 give 32 + 16 -
        // 95 = -47.
        val leftCenterX = (left.offsetX + left.sizeX / 2 - anchorX).toLong()
        val leftCenterZ = (left.offsetZ + left.sizeZ / 2).toLong()
        val rightCenterX = (right.offsetX + right.sizeX / 2 - anchorX).toLong()
        val rightCenterZ = (right.offsetZ + right.sizeZ / 2).toLong()

        // Squaring after toLong keeps the products in Long, and equal distances return 0.
        return compareValues(
            leftCenterZ * leftCenterZ + leftCenterX * leftCenterX,
            rightCenterZ * rightCenterZ + rightCenterX * rightCenterX,
        )
    }
}
