package com.talderex.isometricviewer.engine

import android.content.Context
import android.opengl.GLES20
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The GL resources of the engine's renderer: programs and their attribute and uniform locations, set on the GL
 * thread when the surface is created. A location of -1 is one the program lacks. Also the block palette, which
 * lives in the native library: it names a saved building's block ids by it.
 */
class ResourcesManager {
    @JvmField var positionHandle = -1
    @JvmField var textureHandle = -1
    @JvmField var colorHandle = -1
    @JvmField var flatPositionHandle = -1
    @JvmField var flatTextureHandle = -1
    @JvmField var flatColorHandle = -1
    /** Locations of the program that spare-frontend batches draw with, once it is linked. */
    @JvmField var customShaderHandles: ShaderLocations? = null
    @JvmField var rayCameraLoc = -1
    @JvmField var rayEyeLoc = -1

    /** Loads the asset palette.json ({"palette": [{"name", "id"}...]}) into the native map once. */
    @Synchronized
    fun initialize(context: Context) {
        if (!nameIdMapIsEmpty()) return
        val text = context.assets.open("palette.json").bufferedReader().use { it.readText() }
        val palette = JSONObject(text).optJSONArray("palette") ?: return
        for (index in 0 until palette.length()) {
            val entry = palette.getJSONObject(index)
            addBlockToMap(entry.getString("name"), entry.getInt("id"))
        }
    }

    // The renderer's programs (EngineRenderer.loadShaders): null until linked; shaders until linked into them.
    @JvmField var darkMode = false
    @JvmField var skyProgram: SkyProgram? = null
    @JvmField var surfaceProgram: SurfaceProgram? = null
    @JvmField var surfaceVertex: Int? = null
    @JvmField var surfaceFragment: Int? = null
    @JvmField var vertexLit: Int? = null
    @JvmField var fragmentLit: Int? = null
    @JvmField var vertex2d: Int? = null
    @JvmField var fragment2d: Int? = null
    @JvmField var simpleVertex: Int? = null
    @JvmField var simpleFragment: Int? = null
    /** The 3D program with fixed viewer lighting and its locations. */
    @JvmField var litProgram: Int? = null
    @JvmField var litProjViewTrans = -1
    @JvmField var litCameraPosition = -1
    @JvmField var litPlayerRadius = -1
    @JvmField var litDiffuseTexture = -1
    @JvmField var litFogColor = -1
    @JvmField var litDistanceFogEnabled = -1
    @JvmField var litFogWindow = -1
    @JvmField var litNight = -1
    @JvmField var litVisualEnabled = -1
    @JvmField var litVisualOptions = -1
    @JvmField var litCutoffTop = -1
    @JvmField var litCutoffBottom = -1
    @JvmField var opacityUniform = -1
    @JvmField var litAPosition = -1
    @JvmField var litATexCoord0 = -1
    @JvmField var litAShade = -1
    /** The plain colour program (outlines of the map selection) and its locations. */
    @JvmField var polygonProgram: Int? = null
    @JvmField var polygonMatrixHandle = -1
    @JvmField var polygonPositionHandle = -1
    @JvmField var polygonColorHandle = -1
    /** The program of ready (top-level) screens, with distance fog, and its locations. */
    @JvmField var fogProgram: Int? = null
    @JvmField var fogProjViewTrans = -1
    @JvmField var fogCameraPosition = -1
    @JvmField var fogRadiuses = -1
    @JvmField var fogDiffuseTexture = -1
    @JvmField var fogColor = -1
    @JvmField var fogDistanceFogEnabled = -1
    @JvmField var fogAPosition = -1
    @JvmField var fogATexCoord0 = -1
    @JvmField var fogAShade = -1
    /** The block atlas (asset blocksAtlas.png) and its size in pixels. */
    @JvmField var atlasTexture: Int? = null
    @JvmField var atlasWidth = 0f
    @JvmField var atlasHeight = 0f
    /** One white texel, for surfaces drawn untextured with the block programs. */
    @JvmField var secondaryTexture: Int? = null
    /** One texel of the sky's horizon colour (light or dark). */
    @JvmField var skyTexture: Int? = null
    private var error: String? = null
    private val pendingShaders = ArrayList<Int>()

    /** Makes these the live renderer's resources. */
    fun refresh() {
        instanceRef = WeakReference(this)
    }

    /** The first shader or program failure since the last call, if any. */
    @Synchronized
    fun takeError(): String? = error.also { error = null }

    @Synchronized
    private fun fail(message: String) {
        if (error == null) error = message
    }

    /** Deletes the shaders of programs that failed to link. */
    @Synchronized
    fun releasePending() {
        pendingShaders.forEach { GLES20.glDeleteShader(it) }
        pendingShaders.clear()
    }

    fun loadSecondaryTexture(context: Context) {
        if (secondaryTexture == null) secondaryTexture = solidTexture(0xFFFFFFFF.toInt())
    }

    fun loadSkyTexture(context: Context) {
        if (skyTexture == null) skyTexture = solidTexture(if (darkMode) 0xFF1C242B.toInt() else 0xFF90CAF9.toInt())
    }

    /** A 1 x 1 texture of one ARGB colour; null when GL gives no texture name. */
    private fun solidTexture(argb: Int): Int? {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        if (ids[0] == 0) return null
        val pixel = java.nio.ByteBuffer.allocateDirect(4)
            .put(byteArrayOf((argb shr 16).toByte(), (argb shr 8).toByte(), argb.toByte(), (argb ushr 24).toByte()))
        pixel.position(0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 1, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixel)
        return ids[0]
    }

    // engine2: the names the building snapshot (ContinuationTask kind 2) and the GL teardown (UiRunnable kind 2) read.
    /** The snapshot draws with the lit block program: its matrix and its height cut-offs (bottom, top). */
    val program: Int? get() = litProgram
    val matrixUniform: Int get() = litProjViewTrans
    val minYUniform: Int get() = litCutoffBottom
    val maxYUniform: Int get() = litCutoffTop
    /** Locations the lit program lacks (-1): face shading, alpha, tint, draw mode and building height. */
    @JvmField var shadingUniform = -1
    @JvmField var alphaUniform = -1
    @JvmField var colorUniform = -1
    @JvmField var modeUniform = -1
    @JvmField var heightUniform = -1
    /** The lit program shades faces by a_shade. */
    @JvmField var shadingEnabled = true
    /** The teardown's names for the programs held here: blocks (lit), default (ready screens, fog), outlines (plain colour),
     * overlay (surface); the active one is the one drawing now. Grid and line programs and the buffer objects are not kept
     * here (screens hold their own), so those slots stay null. */
    val blockProgram: Int? get() = litProgram
    val defaultProgram: Int? get() = fogProgram
    val outlineProgram: Int? get() = polygonProgram
    val overlayProgram: SurfaceProgram? get() = surfaceProgram
    @JvmField var activeProgram: Int? = null
    @JvmField var gridProgram: Int? = null
    @JvmField var lineProgram: Int? = null
    @JvmField var blockBuffer: GlBuffer? = null
    @JvmField var outlineBuffer: GlBuffer? = null
    @JvmField var quadBuffer: Int? = null
    @JvmField var cubeBuffer: Int? = null
    @JvmField var gridBuffer: Int? = null

    /** A GL buffer object by its name. */
    class GlBuffer(@JvmField val id: Int)

    /** Forgets every GL name after a teardown, so that loadShaders builds them again on the next surface. */
    fun reset() {
        skyProgram = null; surfaceProgram = null; surfaceVertex = null; surfaceFragment = null
        vertexLit = null; fragmentLit = null; vertex2d = null; fragment2d = null; simpleVertex = null; simpleFragment = null
        litProgram = null; polygonProgram = null; fogProgram = null; activeProgram = null; gridProgram = null; lineProgram = null
        atlasTexture = null; secondaryTexture = null; skyTexture = null; customShaderHandles = null
        blockBuffer = null; outlineBuffer = null; quadBuffer = null; cubeBuffer = null; gridBuffer = null
    }

    external fun addBlockToMap(name: String, id: Int)

    external fun nameIdMapIsEmpty(): Boolean

    companion object {
        /** The renderer's resources while its GL surface lives. */
        @JvmField var instanceRef = WeakReference<ResourcesManager>(null)

        /** The renderer's resources; they outlive a GL context, and loadShaders rebuilds what a new one lacks. */
        @JvmField val shared = ResourcesManager()

        @JvmStatic
        fun current(): ResourcesManager = currentResourcesManager()

        /** Deletes a GL buffer object; null and 0 name none. */
        @JvmStatic
        fun deleteBuffer(id: Int?) {
            if (id != null && id != 0) GLES20.glDeleteBuffers(1, intArrayOf(id), 0)
        }

        /** Deletes a program given as its name or as one of the program holders; null names none. */
        @JvmStatic
        fun disposeProgram(program: Any?) {
            val id = when (program) {
                is Int -> program
                is SkyProgram -> program.program
                is SurfaceProgram -> program.program
                else -> return
            }
            if (id != 0 && GLES20.glIsProgram(id)) GLES20.glDeleteProgram(id)
        }

        /** A compiled shader of type from source; 0 when it fails, with the failure kept for takeError. */
        @JvmStatic
        fun compileShader(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            if (shader == 0) {
                shared.fail("shader_create_failed type=$type")
                return 0
            }
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
            if (status[0] == 0) {
                shared.fail("shader_compile_failed type=$type log=${GLES20.glGetShaderInfoLog(shader)}")
                GLES20.glDeleteShader(shader)
                return 0
            }
            return shader
        }

        /** A program linked from the two shaders; null when it fails, with the failure kept for takeError. */
        @JvmStatic
        fun linkProgram(vertexShader: Int, fragmentShader: Int): Int? {
            val program = GLES20.glCreateProgram()
            if (program == 0 || vertexShader == 0 || fragmentShader == 0) {
                shared.fail("program_link_failed shaders=$vertexShader,$fragmentShader")
                if (program != 0) GLES20.glDeleteProgram(program)
                return null
            }
            GLES20.glAttachShader(program, vertexShader)
            GLES20.glAttachShader(program, fragmentShader)
            GLES20.glLinkProgram(program)
            val status = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
            if (status[0] == 0) {
                shared.fail("program_link_failed log=${GLES20.glGetProgramInfoLog(program)}")
                GLES20.glDeleteProgram(program)
                synchronized(shared) { shared.pendingShaders += listOf(vertexShader, fragmentShader) }
                return null
            }
            return program
        }
    }
}

/** The live renderer's resources; there must be one. */
fun currentResourcesManager(): ResourcesManager = checkNotNull(ResourcesManager.instanceRef.get())
