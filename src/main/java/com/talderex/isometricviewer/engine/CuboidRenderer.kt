package com.talderex.isometricviewer.engine

import android.opengl.GLES20
import android.opengl.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Draws the world editor's boxes over the scene (the selection, its corner handles, the cursor, a chunk column and
 * the cuboid tool's footprint) from one unit cube: 36 face vertices, then 24 edge vertices. The textured cuboid
 * program is built by the presenter into [program] and [locations]; the plain boxes use a one-colour program of
 * this renderer's own. Sizes and positions are in blocks, 32 world units each.
 */
class CuboidRenderer {
    /** The presenter's textured cuboid program, 0 until built; [programFailed] once a build failed. */
    @JvmField var program = 0
    @JvmField var programFailed = false
    /** aPosition, then uTransform, uHorizontal, uVertical, uRect, uAtlas, uTint, uOutline of [program]. */
    @JvmField var locations = IntArray(8)
    @JvmField val vertexBuffer = IntArray(1)
    @JvmField val matrix = FloatArray(16)
    @JvmField val intScratch = IntArray(1)
    @JvmField val depthFuncState = IntArray(1)
    @JvmField val depthMaskState = BooleanArray(1)
    /** The block whose atlas rectangles [textureRect] holds (top, then side faces). */
    @JvmField var textureBlock: EditorMaterial? = null
    @JvmField var textureRect: FloatArray? = null

    private var plainProgram = 0
    private var plainPosition = -1
    private var plainTransform = -1
    private var plainColor = -1

    /** A compiled shader, or 0 (deleted) when it does not compile. */
    fun compileShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        if (shader == 0) return 0
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, intScratch, 0)
        if (intScratch[0] == 0) {
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    /** Uploads the unit cube once. */
    fun ensureBuffers() {
        if (vertexBuffer[0] != 0) return
        GLES20.glGenBuffers(1, vertexBuffer, 0)
        val vertices = unitCube()
        val data = ByteBuffer.allocateDirect(vertices.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        data.put(vertices).position(0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer[0])
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertices.size * 4, data, GLES20.GL_STATIC_DRAW)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
    }

    /** The GL context was lost: its ids are forgotten, not deleted, and built again on the next draw. */
    fun invalidate() {
        program = 0
        programFailed = false
        plainProgram = 0
        vertexBuffer[0] = 0
        textureBlock = null
        textureRect = null
    }

    /** Deletes the GL objects of this renderer. */
    fun release() {
        if (program != 0) GLES20.glDeleteProgram(program)
        if (plainProgram != 0) GLES20.glDeleteProgram(plainProgram)
        if (vertexBuffer[0] != 0) GLES20.glDeleteBuffers(1, vertexBuffer, 0)
        invalidate()
    }

    /**
     * Outlines the box at block ([x], [y], [z]) of the given size. [selected] draws it white, [hovered] yellow, else
     * grey; [throughWalls] also draws its hidden edges faintly; [fillAlpha] above 0 fills its faces; [warning] tints it
     * red (it does not fit).
     */
    fun drawBox(
        camera: Camera, x: Float, y: Float, z: Float, sizeX: Float, sizeY: Float, sizeZ: Float,
        selected: Boolean, throughWalls: Boolean, hovered: Boolean, fillAlpha: Float, warning: Boolean,
    ) {
        if (!ensurePlainProgram()) return
        ensureBuffers()
        System.arraycopy(camera.projection.multiply(camera.view).values, 0, matrix, 0, 16)
        Matrix.translateM(matrix, 0, x * 32.0f, y * 32.0f, z * 32.0f)
        Matrix.scaleM(matrix, 0, sizeX * 32.0f, sizeY * 32.0f, sizeZ * 32.0f)
        val red = if (warning) 1.0f else if (hovered) 1.0f else if (selected) 1.0f else 0.7f
        val green = if (warning) 0.26f else if (hovered) 0.85f else if (selected) 1.0f else 0.7f
        val blue = if (warning) 0.23f else if (hovered) 0.2f else if (selected) 1.0f else 0.7f
        GLES20.glUseProgram(plainProgram)
        GLES20.glUniformMatrix4fv(plainTransform, 1, false, matrix, 0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer[0])
        GLES20.glEnableVertexAttribArray(plainPosition)
        GLES20.glVertexAttribPointer(plainPosition, 3, GLES20.GL_FLOAT, false, 0, 0)
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        GLES20.glDepthMask(false)
        if (fillAlpha > 0f) {
            GLES20.glUniform4f(plainColor, red, green, blue, fillAlpha * 0.5f)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 36)
        }
        if (throughWalls) {
            GLES20.glDepthFunc(GLES20.GL_GREATER)
            GLES20.glUniform4f(plainColor, red, green, blue, 0.25f)
            GLES20.glDrawArrays(GLES20.GL_LINES, 36, 24)
        }
        GLES20.glDepthFunc(GLES20.GL_LEQUAL)
        GLES20.glUniform4f(plainColor, red, green, blue, 0.9f)
        GLES20.glDrawArrays(GLES20.GL_LINES, 36, 24)
        GLES20.glDepthMask(true)
        GLES20.glDisable(GLES20.GL_BLEND)
        GLES20.glDisableVertexAttribArray(plainPosition)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        NativeRuntime.currentResourcesManager().litProgram?.let { GLES20.glUseProgram(it) }
    }

    /**
     * A finished selection: its box, or with chunk columns each column of 16 x 16 blocks up to the highest loaded block
     * of that chunk ([tops], keyed by chunk x in the high and chunk z in the low 32 bits).
     */
    fun drawSelection(selection: CornerSelectionDraft, camera: Camera, tops: Map<Long, Int>, confirmed: Boolean) {
        if (!selection.chunkColumns) {
            drawBox(camera, selection.minX.toFloat(), selection.minY.toFloat(), selection.minZ.toFloat(),
                selection.lengthX.toFloat(), (selection.maxY - selection.minY + 1).toFloat(), selection.lengthZ.toFloat(),
                true, true, false, if (confirmed) 0.15f else 0f, false)
            return
        }
        for (chunkX in Math.floorDiv(selection.minX, 16)..Math.floorDiv(selection.maxX, 16)) {
            for (chunkZ in Math.floorDiv(selection.minZ, 16)..Math.floorDiv(selection.maxZ, 16)) {
                val key = (chunkX.toLong() shl 32) or (chunkZ.toLong() and 0xffffffffL)
                val top = tops[key] ?: (selection.minY + 1)
                drawBox(camera, chunkX * 16f, selection.minY.toFloat(), chunkZ * 16f, 16f,
                    (top - selection.minY).coerceAtLeast(1).toFloat(), 16f, true, false, false, if (confirmed) 0.15f else 0f, false)
            }
        }
    }

    /**
     * The polygon selection's border columns ([columns]: x, z pairs in world units, 32 a block): a thin post each
     * from [bottom] to [top] (layers), the one at [hovered] (its index in [columns], -1 for none) lit.
     */
    fun drawColumns(columns: List<Float>, camera: Camera, bottom: Float, top: Float, hovered: Int) {
        for (i in 0 until columns.size - 1 step 2) {
            drawBox(camera, columns[i] / 32f - 0.1f, bottom, columns[i + 1] / 32f - 0.1f, 0.2f, top - bottom + 1f, 0.2f,
                false, true, i == hovered, if (i == hovered) 0.6f else 0.3f, false)
        }
    }

    /** The eased cursor: the outline of the block it points at. */
    fun drawCursor(hover: SmoothedHover, camera: Camera) {
        drawBox(camera, hover.x, hover.y, hover.z, 1f, 1f, 1f, true, false, false, 0f, false)
    }

    /** The cuboid tool's footprint without the block's texture; true when it was drawn. */
    fun drawPlainCuboid(camera: Camera, box: BlockBox, template: CuboidSize): Boolean {
        if (!ensurePlainProgram()) return false
        drawBox(camera, box.minX.toFloat(), box.minY.toFloat(), box.minZ.toFloat(), (box.maxX - box.minX + 1).toFloat(),
            template.height.toFloat(), (box.maxZ - box.minZ + 1).toFloat(), true, true, false, 0.3f, false)
        return true
    }

    private fun ensurePlainProgram(): Boolean {
        if (plainProgram != 0) return true
        val vertex = compileShader(GLES20.GL_VERTEX_SHADER,
            "attribute vec3 aPosition;\nuniform mat4 uTransform;\nvoid main() {\n    gl_Position = uTransform * vec4(aPosition,1.0);\n}")
        val fragment = compileShader(GLES20.GL_FRAGMENT_SHADER,
            "precision mediump float;\nuniform vec4 uColor;\nvoid main() {\n    gl_FragColor = uColor;\n}")
        val created = if (vertex != 0 && fragment != 0) GLES20.glCreateProgram() else 0
        if (created != 0) {
            GLES20.glAttachShader(created, vertex)
            GLES20.glAttachShader(created, fragment)
            GLES20.glLinkProgram(created)
            GLES20.glGetProgramiv(created, GLES20.GL_LINK_STATUS, intScratch, 0)
        }
        if (vertex != 0) GLES20.glDeleteShader(vertex)
        if (fragment != 0) GLES20.glDeleteShader(fragment)
        if (created == 0 || intScratch[0] == 0) {
            if (created != 0) GLES20.glDeleteProgram(created)
            return false
        }
        plainProgram = created
        plainPosition = GLES20.glGetAttribLocation(created, "aPosition")
        plainTransform = GLES20.glGetUniformLocation(created, "uTransform")
        plainColor = GLES20.glGetUniformLocation(created, "uColor")
        return true
    }

    companion object {
        /** The unit cube: faces (x-, x+, z-, z+, top, bottom) as triangles, then its 12 edges as lines. */
        @JvmStatic
        fun unitCube(): FloatArray {
            val c = arrayOf(
                floatArrayOf(0f, 0f, 0f), floatArrayOf(1f, 0f, 0f), floatArrayOf(1f, 0f, 1f), floatArrayOf(0f, 0f, 1f),
                floatArrayOf(0f, 1f, 0f), floatArrayOf(1f, 1f, 0f), floatArrayOf(1f, 1f, 1f), floatArrayOf(0f, 1f, 1f),
            )
            val faces = intArrayOf(0, 3, 7, 4, 1, 5, 6, 2, 0, 4, 5, 1, 3, 2, 6, 7, 4, 7, 6, 5, 0, 1, 2, 3)
            val edges = intArrayOf(0, 1, 1, 2, 2, 3, 3, 0, 4, 5, 5, 6, 6, 7, 7, 4, 0, 4, 1, 5, 2, 6, 3, 7)
            val out = ArrayList<Float>(180)
            for (face in 0 until 6) {
                val q = IntArray(4) { faces[face * 4 + it] }
                for (index in intArrayOf(q[0], q[1], q[2], q[0], q[2], q[3])) c[index].forEach { out.add(it) }
            }
            for (index in edges) c[index].forEach { out.add(it) }
            return out.toFloatArray()
        }
    }
}
