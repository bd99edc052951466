package com.talderex.isometricviewer.engine

import android.opengl.GLES20
import kotlin.jvm.internal.Ref

/** The engine's small GL and geometry helpers: vertex writers, plain programs and camera mirroring. */
object GlUtil {
    /** Writes one (x, y, z) vertex of a face at index and moves index past it. */
    @JvmStatic
    fun putFaceVertex(array: FloatArray, index: Ref.IntRef, x: Float, y: Float, z: Float) {
        array[index.element] = x
        array[index.element + 1] = y
        array[index.element + 2] = z
        index.element += 3
    }

    /** Writes one (x, y, z) vertex of an outline line at index and moves index past it. */
    @JvmStatic
    fun putOutlineVertex(array: FloatArray, index: Ref.IntRef, x: Float, y: Float, z: Float) =
        putFaceVertex(array, index, x, y, z)

    /** A program linked from the two shader sources; 0 when either fails to compile or the link fails. */
    @JvmStatic
    fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val vertex = ResourcesManager.compileShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        val fragment = ResourcesManager.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        val program = if (vertex != 0 && fragment != 0) ResourcesManager.linkProgram(vertex, fragment) else null
        // Linked programs keep their shaders' code, so the shader objects can go at once.
        if (vertex != 0) GLES20.glDeleteShader(vertex)
        if (fragment != 0) GLES20.glDeleteShader(fragment)
        return program ?: 0
    }

    /** Deletes program; 0 names no program and is skipped. */
    @JvmStatic
    fun deleteProgram(program: Int) {
        if (program != 0) GLES20.glDeleteProgram(program)
    }

    /** Mirrors the camera in the plane x = mirrorX: its position and its heading across that plane. */
    @JvmStatic
    fun mirrorCamera(camera: Camera, mirrorX: Float) {
        val position = camera.position.values
        position[0] = 2f * mirrorX - position[0]
        camera.setAngles(180f - camera.yaw, camera.pitch)
    }
}
