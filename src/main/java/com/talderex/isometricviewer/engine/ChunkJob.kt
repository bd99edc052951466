package com.talderex.isometricviewer.engine

/** A column or section of a ChunkedObject waiting for a mesh build; the lowest priority is built first. */
class ChunkJob(
    @JvmField val source: ChunkKey,
    @JvmField val priority: Int,
    @JvmField val version: Int,
) : Comparable<ChunkJob> {
    override fun compareTo(other: ChunkJob): Int = priority.compareTo(other.priority)
}
