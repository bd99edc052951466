/*
 * Chunk key with rank and position, ordered by rank alone; source and position are ignored.
 */
package com.talderex.isometricviewer.engine

class RankedEntry(
    val source: ChunkKey,
    val rank: Int,
    val position: Int,
) : Comparable<RankedEntry> {
    override fun compareTo(other: RankedEntry): Int = rank.compareTo(other.rank)
}
