/*
 * Pairs a float buffer with the number of its floats that are in use.
 */
package com.talderex.isometricviewer.engine

import java.nio.FloatBuffer

data class MeshBufferSlice(
    val buffer: FloatBuffer,
    val usedFloatCount: Int
)
