/*
 * Manages one GL vertex buffer, plus a 32-bit index buffer in the full layout when supported, as a
 * fixed pool of float ranges handed out per chunk key. uploadVertices carves space from
 * freeRanges, writes it with glBufferSubData, records each piece under the chunk's ChunkKey and
 * sets dirty; freeAllocation returns a key's pieces to the free list and coalesces them. draw,
 * when dirty, rebuilds sortedRanges, drawRanges and vertexCount from allocations, then binds
 * attributes and issues one draw call per range, optionally culled by a Frustum. allocations and
 * freeRanges are guarded by their own locks and dirty is volatile, which is how uploads and frees
 * signal the drawing side.
 */
package com.talderex.isometricviewer.engine

import android.opengl.EGL14
import android.opengl.GLES20
import com.velvovik.internal.services.l_2
import culling.Frustum
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.util.ArrayList
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * capacity counts floats, not bytes or vertices: a full-layout batch of 6000 gets 24000 bytes of
 * vertex storage and room for 1000 indices.
 */
class MeshBatch(
    capacity: Int,
    val compactLayout: Boolean,
    val usesCustomShader: Boolean
) {
    /**
     * Captured at construction so release deletes the buffers only while this same context is
     * current.
     */
    val glContext = EGL14.eglGetCurrentContext()
    /**
     * Full layout is 3 position + 2 texture + 1 shade floats (stride 24 bytes); compact drops one
     * position float (stride 20 bytes).
     */
    val floatsPerVertex = if (compactLayout) 5 else 6
    val vertexStride = floatsPerVertex * 4
    val positionSize = if (compactLayout) 2 else 3
    /**
     * One ChunkKey per (chunkX, chunkZ, layer); each key's list holds its ranges in float units.
     */
    val allocations = Collections.synchronizedList(mutableListOf<ChunkKey>())
    /**
     * Starts as a single range spanning the whole buffer; offsets and lengths are in floats.
     */
    val freeRanges = Collections.synchronizedList(mutableListOf(BufferRange(0, capacity)))
    /**
     * Reused by culled draws; only its first entries up to the last draw's count are meaningful.
     */
    val mergedRanges = ArrayList<BufferRange>()
    val rangeScratch = BufferRange(0, 0).apply {
        offset = 0
        length = 0
    }
    /**
     * A handle of 0 means no buffer exists; every method checks for a positive value before
     * touching GL.
     */
    var vertexBuffer = 0
    var indexBuffer = 0
    var drawRanges: List<BufferRange> = emptyList()
    var sortedRanges: List<ChunkSpan> = emptyList()
    var vertexCount = 0
    @Volatile
    var dirty = false

    init {
        currentResourcesManager()
        val temp = IntArray(1)
        GLES20.glGenBuffers(1, temp, 0)
        vertexBuffer = temp[0]
        // If glGenBuffers yields 0 the batch stays inert: uploads report their full length as
        // unwritten and draw returns at once.
        if (vertexBuffer > 0) {
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer)
            GLES20.glBufferData(
                GLES20.GL_ARRAY_BUFFER,
                capacity * 4,
                null,
                GLES20.GL_DYNAMIC_DRAW
            )
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
            // Null strings become empty so both support checks simply fail.
            val version = GLES20.glGetString(GLES20.GL_VERSION) ?: ""
            val extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS) ?: ""
            // Indices are drawn as GL_UNSIGNED_INT, which needs ES 3 or the uint extension;
            // compact batches never get an index buffer and draw with glDrawArrays.
            if (!compactLayout &&
                (version.startsWith("OpenGL ES 3") || extensions.contains("GL_OES_element_index_uint"))
            ) {
                currentResourcesManager()
                val indexTemp = IntArray(1)
                GLES20.glGenBuffers(1, indexTemp, 0)
                indexBuffer = indexTemp[0]
                if (indexBuffer > 0) {
                    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer)
                    // One 4-byte index per vertex: 6000 floats / 6 = 1000 vertices, 4000 bytes.
                    GLES20.glBufferData(
                        GLES20.GL_ELEMENT_ARRAY_BUFFER,
                        capacity / floatsPerVertex * 4,
                        null,
                        GLES20.GL_DYNAMIC_DRAW
                    )
                    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)
                }
            }
        }
    }

    /**
     * offset and end are float positions in vertices; returns how many floats could not be
     * written, 0 on success. With free ranges [0,100] and [300,50], uploading 120 floats takes 100
     * at 0, then 20 at 300 (leaving [320,30] free), and records both under the chunk.
     */
    fun uploadVertices(
        chunkX: Int,
        chunkZ: Int,
        vertices: FloatBuffer,
        offset: Int,
        end: Int,
        layer: Int?
    ): Int {
        if (vertexBuffer <= 0) {
            return end - offset
        }
        // Lookup and creation share one lock, so concurrent uploads for the same chunk end up with
        // the same key.
        val chunk = synchronized(allocations) {
            allocations.firstOrNull {
                it.chunkX == chunkX && it.chunkZ == chunkZ && it.sectionKey == layer
            } ?: ChunkKey(chunkX, chunkZ, layer).also { allocations += it }
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer)
        var remaining = end - offset
        var readOffset = offset
        while (remaining > 0) {
            // Takes the largest free range and returns its unused tail to the free list.
            val chosen = synchronized(freeRanges) {
                if (freeRanges.isNotEmpty()) {
                    var bestIndex = 0
                    for (index in 1 until freeRanges.size) {
                        if (freeRanges[index].length > freeRanges[bestIndex].length) {
                            bestIndex = index
                        }
                    }
                    val range = freeRanges.removeAt(bestIndex)
                    // When remaining covers the whole range, nothing is returned to the free list.
                    if (remaining < range.length) {
                        freeRanges += BufferRange(range.offset + remaining, range.length - remaining)
                    }
                    // The chosen range is carried out of the lock as a new range object.
                    BufferRange(range.offset, min(remaining, range.length))
                } else {
                    // An empty free list yields a zero-length range, which ends the loop below.
                    BufferRange(0, 0)
                }
            }
            val range = chosen
            // Stops when the buffer is full or the source is exhausted; pieces already written
            // stay recorded under the chunk.
            if (range.length == 0 || readOffset >= vertices.capacity()) {
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
                return remaining
            }
            // count is bounded by the chosen range, the floats left in the source past readOffset,
            // and what is still requested.
            val count = min(range.length, min(vertices.capacity() - readOffset, remaining))
            if (count <= 0) {
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
                return remaining
            }
            // glBufferSubData reads from the buffer's position, so position and limit are narrowed
            // to the slice and restored afterwards.
            val originalPosition = vertices.position()
            val originalLimit = vertices.limit()
            vertices.position(readOffset)
            vertices.limit(readOffset + count)
            GLES20.glBufferSubData(
                GLES20.GL_ARRAY_BUFFER,
                range.offset * 4,
                count * 4,
                vertices
            )
            // Restoration is clamped: the limit never exceeds capacity, and the position falls
            // back to 0 if it lies past the restored limit.
            if (originalLimit <= vertices.capacity()) {
                vertices.limit(originalLimit)
            } else {
                vertices.limit(vertices.capacity())
            }
            if (originalPosition <= vertices.limit()) {
                vertices.position(originalPosition)
            } else {
                vertices.position(0)
            }
            if (!compactLayout) {
                var indexBufferData: IntBuffer? = null
                if (indexBuffer > 0) {
                    indexBufferData = intBufferPool.get() as IntBuffer
                }
                // Vertex number where this range starts, e.g. float offset 600 / 6 = vertex 100.
                val indexOffset = range.offset / floatsPerVertex
                // The chunk's BoundingBox is created lazily here and passed in; draw later tests
                // that same box against the frustum.
                MeshVertexIndices.linear(
                    vertices,
                    readOffset,
                    count,
                    indexOffset,
                    chunk.owner ?: BoundingBox().also { chunk.owner = it },
                    indexBufferData
                )
                if (indexBufferData != null) {
                    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer)
                    // Byte offset is the start vertex times 4, matching one int per vertex.
                    GLES20.glBufferSubData(
                        GLES20.GL_ELEMENT_ARRAY_BUFFER,
                        range.offset / floatsPerVertex * 4,
                        indexBufferData.remaining() * 4,
                        indexBufferData
                    )
                    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)
                }
            }
            chunk.getOrCreateList().add(BufferRange(range.offset, count))
            // Set after recording so a draw on another thread rebuilds with this range.
            dirty = true
            readOffset += count
            remaining -= count
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        return 0
    }

    /**
     * When the captured context is not current the GL objects are left alone, but the handles are
     * still zeroed so later uploads and draws do nothing.
     */
    fun release() {
        if (vertexBuffer > 0 && glContext != EGL14.EGL_NO_CONTEXT &&
            glContext == EGL14.eglGetCurrentContext()
        ) {
            GLES20.glDeleteBuffers(1, intArrayOf(vertexBuffer), 0)
            if (indexBuffer > 0) {
                GLES20.glDeleteBuffers(1, intArrayOf(indexBuffer), 0)
            }
        }
        vertexBuffer = 0
        indexBuffer = 0
    }

    /**
     * Copies the free list plus the allocation's ranges, sorts them by offset and coalesces
     * overlapping or touching ones. Free [0,50],[200,100] plus allocated [50,150] sort to
     * [0,50],[50,150],[200,100]; 50 <= 50 merges to [0,200], then 200 <= 200 merges to [0,300].
     */
    fun freeAllocation(allocation: ChunkKey) {
        synchronized(freeRanges) {
            val freed = ArrayList<BufferRange>(
                freeRanges.size + allocation.getOrCreateList().size
            )
            // Copies are made because the last kept range has its length changed in place, which
            // must not alter the allocation's objects.
            freeRanges.forEach { freed += BufferRange(it.offset, it.length) }
            allocation.getOrCreateList().forEach { freed += BufferRange(it.offset, it.length) }
            if (freed.size > 1) {
                freed.sortBy { it.offset }
            }
            freeRanges.clear()
            for (range in freed) {
                val last = freeRanges.lastOrNull()
                if (last != null && range.offset <= last.offset + last.length) {
                    last.length = maxOf(last.offset + last.length, range.offset + range.length) -
                        last.offset
                } else {
                    freeRanges += BufferRange(range.offset, range.length)
                }
            }
            // The key stays in allocations with an empty list and contributes nothing to the next
            // rebuild.
            allocation.getOrCreateList().clear()
        }
        dirty = true
    }

    companion object {
        val intBufferPool = l_2(4)

        /**
         * Must run with the GL context current. customRanges wins outright; otherwise a holder
         * culls per chunk, and without one every merged range is drawn.
         */
        @JvmStatic
        fun draw(
            batch: MeshBatch,
            customRanges: ArrayList<BufferRange>? = null,
            holder: Frustum? = null
        ) {
            if (batch.vertexBuffer <= 0) {
                return
            }
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, batch.vertexBuffer)
            if (batch.dirty) {
                batch.dirty = false
                val rangeSpans = ArrayList<ChunkSpan>()
                var vertexEnd = 0
                synchronized(batch.allocations) {
                    for (allocation in batch.allocations) {
                        for (range in allocation.getOrCreateList()) {
                            // vertexEnd is the highest float end; a range ending at float 1200 in
                            // full layout gives vertexCount 200, which is then only tested for
                            // zero.
                            vertexEnd = max(vertexEnd, range.offset + range.length)
                            rangeSpans += ChunkSpan(allocation, range)
                        }
                    }
                }
                batch.vertexCount = vertexEnd / batch.floatsPerVertex
                // Sorted by offset so merging only has to compare with the last kept range.
                rangeSpans.sortBy { it.range.offset }
                batch.sortedRanges = rangeSpans
                val ranges = rangeSpans.mapTo(ArrayList(rangeSpans.size)) { it.range }
                val merged = ArrayList<BufferRange>()
                for (range in ranges) {
                    if (range.length <= 0) {
                        continue
                    }
                    val last = merged.lastOrNull()
                    // [0,60],[60,30],[120,60] become [0,90],[120,60].
                    if (last != null && range.offset <= last.offset + last.length) {
                        last.length = maxOf(last.offset + last.length, range.offset + range.length) -
                            last.offset
                    } else {
                        merged += BufferRange(range.offset, range.length)
                    }
                }
                batch.drawRanges = merged
            }
            if (batch.vertexCount <= 0) {
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
                return
            }
            val manager = currentResourcesManager()
            // Custom shader handles take precedence; each attribute falls back separately to the
            // layout's default handle when its custom one is null.
            val customShaderLocations = if (batch.usesCustomShader) {
                manager.customShaderHandles
            } else {
                null
            }
            val positionHandle = customShaderLocations?.aPosition
                ?: if (batch.compactLayout) manager.flatPositionHandle else manager.positionHandle
            val textureHandle = customShaderLocations?.aTexCoord0
                ?: if (batch.compactLayout) manager.flatTextureHandle else manager.textureHandle
            val colorHandle = customShaderLocations?.aShade
                ?: if (batch.compactLayout) manager.flatColorHandle else manager.colorHandle
            // A negative handle means the attribute was not found, so nothing is drawn.
            if (positionHandle < 0 || textureHandle < 0 || colorHandle < 0) {
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
                return
            }
            GLES20.glEnableVertexAttribArray(positionHandle)
            GLES20.glEnableVertexAttribArray(textureHandle)
            GLES20.glEnableVertexAttribArray(colorHandle)
            // Position sits at byte 0, texture coordinates follow the position floats (12 or 8
            // bytes), and shade follows those (20 or 16 bytes).
            GLES20.glVertexAttribPointer(
                positionHandle,
                batch.positionSize,
                GLES20.GL_FLOAT,
                false,
                batch.vertexStride,
                0
            )
            GLES20.glVertexAttribPointer(
                textureHandle,
                2,
                GLES20.GL_FLOAT,
                false,
                batch.vertexStride,
                batch.positionSize * 4
            )
            GLES20.glVertexAttribPointer(
                colorHandle,
                1,
                GLES20.GL_FLOAT,
                false,
                batch.vertexStride,
                (batch.positionSize + 2) * 4
            )
            val ranges: List<BufferRange> = if (customRanges != null) {
                customRanges
            } else if (holder == null) {
                batch.drawRanges
            } else {
                // Entries are overwritten in place and appended only when the list is too short;
                // the returned subList is a view, so the next culled draw overwrites it.
                val reusable = batch.mergedRanges
                var rangeCount = 0
                fun appendRange(offset: Int, vertexCount: Int) {
                    if (rangeCount > 0) {
                        val previous = reusable[rangeCount - 1]
                        // Spans are joined only when exactly contiguous, which relies on
                        // sortedRanges being in offset order.
                        if (previous.offset + previous.length == offset) {
                            previous.length += vertexCount
                            return
                        }
                    }
                    if (rangeCount == reusable.size) {
                        reusable.add(BufferRange(offset, vertexCount))
                    } else {
                        reusable[rangeCount].let {
                            it.offset = offset
                            it.length = vertexCount
                        }
                    }
                    rangeCount++
                }
                for (span in batch.sortedRanges) {
                    val box = span.chunk.owner ?: BoundingBox().also {
                        span.chunk.owner = it
                    }
                    if (holder.intersects(box)) {
                        appendRange(span.range.offset, span.range.length)
                    }
                }
                reusable.subList(0, rangeCount)
            }
            if (batch.indexBuffer > 0) {
                GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, batch.indexBuffer)
            }
            for (range in ranges) {
                if (batch.indexBuffer > 0) {
                    // One index per vertex: range [600,180] in full layout draws 30 indices
                    // starting at byte 400.
                    val indexCount = range.length / batch.floatsPerVertex
                    val indexOffset = range.offset / batch.floatsPerVertex
                    GLES20.glDrawElements(
                        GLES20.GL_TRIANGLES,
                        indexCount,
                        GLES20.GL_UNSIGNED_INT,
                        indexOffset * 4
                    )
                } else {
                    // The same range without indices draws 30 vertices from vertex 100.
                    val vertexOffset = range.offset / batch.floatsPerVertex
                    val count = range.length / batch.floatsPerVertex
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, vertexOffset, count)
                }
            }
            if (batch.indexBuffer > 0) {
                GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)
            }
            // Attributes are disabled and buffers unbound so this batch's state does not carry
            // into other draws.
            GLES20.glDisableVertexAttribArray(positionHandle)
            GLES20.glDisableVertexAttribArray(textureHandle)
            GLES20.glDisableVertexAttribArray(colorHandle)
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        }
    }
}
