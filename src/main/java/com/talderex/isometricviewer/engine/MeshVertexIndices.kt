package com.talderex.isometricviewer.engine

import java.nio.FloatBuffer
import java.nio.IntBuffer

/** Index data for vertex spans uploaded to a MeshBatch. */
object MeshVertexIndices {
    /**
     * Grows box by the positions of count floats of full-layout vertices (6 floats, position first) from offset,
     * and fills indices, when given, with one index a vertex counting from firstIndex, ready to read.
     */
    @JvmStatic
    fun linear(vertices: FloatBuffer, offset: Int, count: Int, firstIndex: Int, box: BoundingBox, indices: IntBuffer?) {
        val vertexCount = count / 6
        indices?.clear()
        for (vertex in 0 until vertexCount) {
            val base = offset + vertex * 6
            box.extend(vertices.get(base), vertices.get(base + 1), vertices.get(base + 2))
            indices?.put(firstIndex + vertex)
        }
        indices?.flip()
    }
}
