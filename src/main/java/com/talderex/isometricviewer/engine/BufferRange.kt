package com.talderex.isometricviewer.engine

/** A span of a vertex buffer, in floats. */
data class BufferRange(@JvmField var offset: Int, @JvmField var length: Int)
