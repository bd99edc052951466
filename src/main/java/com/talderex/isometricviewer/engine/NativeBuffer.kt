package com.talderex.isometricviewer.engine

import java.nio.Buffer
import java.nio.ByteBuffer

/** Vertex buffers in native memory that the native chunk builder writes into. */
object NativeBuffer {
    @JvmStatic external fun nativeAllocateByteBuffer(bytes: Int): ByteBuffer?

    @JvmStatic external fun nativeDispose(buffer: Buffer)
}
