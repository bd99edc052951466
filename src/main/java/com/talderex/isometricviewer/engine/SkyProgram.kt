package com.talderex.isometricviewer.engine

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/** The linked sky program (assets shaders/vertex_sky.glsl, fragment_sky.glsl) with its locations and the one triangle that covers the screen. */
class SkyProgram(@JvmField val program: Int) {
    @JvmField val aPosition = GLES20.glGetAttribLocation(program, "a_position")
    @JvmField val uSkyParams = GLES20.glGetUniformLocation(program, "u_skyParams")
    @JvmField val uSkySize = GLES20.glGetUniformLocation(program, "u_skySize")
    @JvmField val quadBuffer: FloatBuffer = ByteBuffer.allocateDirect(6 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        .apply { put(floatArrayOf(-1f, -1f, 3f, -1f, -1f, 3f)).position(0) }
}
