package com.talderex.isometricviewer.engine

import java.nio.FloatBuffer

/** A vertex buffer handed to a chunk build, with the floats the build wrote into it. */
class BufferRef(@JvmField val meshBuffer: FloatBuffer) {
    @JvmField var usedCount = 0
}
