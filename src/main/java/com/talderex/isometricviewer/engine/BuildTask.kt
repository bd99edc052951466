package com.talderex.isometricviewer.engine

import java.nio.FloatBuffer

/**
 * A built mesh waiting for upload on the render thread: its vertex buffers, the version it was built at (count)
 * and the edit version it saw (timestamp); the lowest priority is uploaded first.
 */
class BuildTask(
    @JvmField val source: ChunkKey,
    @JvmField val items: List<MeshBufferSlice>,
    @JvmField val priority: Int,
    @JvmField val count: Int,
    @JvmField val timestamp: Long,
) : Comparable<BuildTask> {
    val buffers: List<FloatBuffer> get() = items.map { it.buffer }

    override fun compareTo(other: BuildTask): Int = priority.compareTo(other.priority)
}
