/*
 * Holds a chunk's mesh slices with their buffers gathered once into keys; instances sort by order
 * alone, ignoring count and timestamp.
 */
package com.talderex.isometricviewer.engine

import java.nio.FloatBuffer

class SortedEntryList(
    val source: ChunkKey,
    val items: List<MeshBufferSlice>,
    val order: Int,
    val count: Int,
    val timestamp: Long
) : Comparable<SortedEntryList> {
    val keys: ArrayList<FloatBuffer> = items.mapTo(ArrayList(items.size)) { it.buffer }
    override fun compareTo(other: SortedEntryList) = order.compareTo(other.order)
}
