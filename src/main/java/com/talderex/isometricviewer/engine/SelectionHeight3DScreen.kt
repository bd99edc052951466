package com.talderex.isometricviewer.engine

import android.opengl.GLES20
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.core.view.GestureDetectorCompat
import java.io.File
import java.nio.IntBuffer
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.Job

/**
 * The height range screen of an area selection ("selection_height_3d"), written from its callers:
 * the selected columns of the world (a WorldSelection over the map layer) are shown in 3D around an
 * orbit camera (drag to turn, pinch to zoom), the range slider sets the bottom and top layer, and
 * "done" saves the selected volume with a preview and hands the result back to the caller.
 */
class SelectionHeight3DScreen(
    @JvmField val world: World,
    /** The map layer the area was selected on. */
    @JvmField val layer: TileMeshLayer,
) : BaseGlRenderer(), GameHost {

    lateinit var worldSelection: WorldSelection
    /** The height panel and its slider (screen/c_2 kind 23 shows them). */
    @JvmField var editorSession: controls.EditorSession? = null
    @JvmField var slider: ArrowRangeSlider? = null

    /** Orbit camera: target, distance (pinch), yaw and pitch (drag). */
    @JvmField var targetX = 0f
    @JvmField var targetY = 0f
    @JvmField var targetZ = 0f
    @JvmField var distance = 1000f
    @JvmField var autoZoom = true
    @JvmField var yaw = 180f
    @JvmField var pitch = -30f
    @JvmField var touchOnControls = false
    @JvmField var gestureDetector: GestureDetectorCompat? = null
    @JvmField var scaleDetector: ScaleGestureDetector? = null

    /** The layer range from the slider; the flags ask the next frame to apply it. */
    @JvmField var bottomLayer = 0
    @JvmField var topLayer = 0
    @JvmField var rangeChanged = false
    @JvmField var needsRebuild = false

    /** The range shown, in blocks, and the range saved. */
    @JvmField var minHeight = 0f
    @JvmField var maxHeight = 0f
    @JvmField var selectedMinY = 0
    @JvmField var selectedMaxY = 0

    /** The export set up by the done button, started on the next frame. */
    @Volatile @JvmField var exportPending = false
    @JvmField var exportFile: File? = null
    @JvmField var exportPath: String? = null
    @JvmField var exportName: String = "UnknownArray"
    @JvmField var chunkStartX = 0
    @JvmField var chunkStartZ = 0
    @JvmField var chunkCountX = 0
    @JvmField var chunkCountZ = 0

    @Volatile @JvmField var finished = false
    @Volatile @JvmField var isDisposed = false
    @JvmField val previewLock = Any()
    @JvmField val stateLock = Any()
    @JvmField var previewJob: Job? = null
    @JvmField var width = 0
    @JvmField var startX = 0
    @JvmField var startY = 0
    @JvmField var endX = 0
    @JvmField var endY = 0

    val sceneName: String get() = exportName
    val outputFile: File? get() = exportFile
    val bottomY: Int get() = selectedMinY
    val topY: Int get() = selectedMaxY
    val chunksOnX: Int get() = chunkCountX
    val chunksOnY: Int get() = chunkCountZ

    override fun isReady(): Boolean = false

    override fun getWorld(): World = world

    override fun getBuilding(): Building? = null

    override fun createController(world: World): EngineScreen = SelectionHeight3DScreen(world, layer)

    override fun setCallback(renderer: EngineRenderer) {
        if (::worldSelection.isInitialized) worldSelection.onFrame(renderer.camera)
    }

    override fun attach2(activity: MainActivity) {
        if (::worldSelection.isInitialized) worldSelection.viewDistance = activity.computeRenderRadius(true)
    }

    /** Applies a drag on the height handles: y moves the top, x the bottom, in blocks. */
    fun dragBy(x: Float, y: Float) {
        maxHeight = (maxHeight - y).coerceIn(minHeight, world.maxY.toFloat())
        minHeight = (minHeight - x).coerceIn(world.minY.toFloat(), maxHeight)
        bottomLayer = minHeight.toInt()
        topLayer = maxHeight.toInt()
        needsRebuild = true
    }

    override fun initialize(activity: MainActivity) {
        gestureDetector = GestureDetectorCompat(activity, ViewGestureListener(activity, this))
        scaleDetector = ScaleGestureDetector(activity, ZoomScaleListener(this, 3))
        val bounds = layer.getBounds() // chunk x min, max, z min, max
        worldSelection = WorldSelection.Factory.create(layer, world, false, 75)
        targetX = (bounds[0] + bounds[1] + 1) * 8f * 32f
        targetZ = (bounds[2] + bounds[3] + 1) * 8f * 32f
        distance = maxOf(bounds[1] - bounds[0] + 1, bounds[3] - bounds[2] + 1) * 16f * 32f * 1.5f
        minHeight = world.minY.toFloat()
        maxHeight = world.maxY.toFloat()
        bottomLayer = world.minY
        topLayer = world.maxY
        targetY = (minHeight + maxHeight) * 16f
        // The height panel and the save and 2D buttons (screen/c_2 kind 23).
        activity.runOnUiThread(com.velvovik.internal.content.screen.c_2(23, activity, this))
    }

    /** Back goes to the map with the area kept (ScreenCallback kind 0). */
    override fun onBackPressed(): Boolean {
        runOnUiThread(ScreenCallback(this, 0))
        return true
    }

    /** The slider spans the world's height and shows bottom through top. */
    fun updateHeightRange(bottom: Int, top: Int) {
        slider?.setRange(world.minY.toFloat(), world.maxY.toFloat())
        slider?.setValues(bottom.toFloat(), top.toFloat(), false)
        editorSession?.refresh()
    }

    override fun initialize() {
        if (::worldSelection.isInitialized) worldSelection.rebuild(false)
    }

    override suspend fun load() {
        world.job?.join()
        if (::worldSelection.isInitialized) worldSelection.job?.join()
    }

    override fun pause() {
        if (::worldSelection.isInitialized) worldSelection.setPaused(true)
    }

    override fun resume() {
        if (::worldSelection.isInitialized) worldSelection.setPaused(false)
    }

    override fun release2() {
        editorSession?.cancel()
        editorSession = null
        slider = null
        previewJob?.cancel()
        if (::worldSelection.isInitialized) worldSelection.setPaused(true)
    }

    override fun dispose() {
        synchronized(stateLock) { isDisposed = true }
        if (::worldSelection.isInitialized && !worldSelection.closed) worldSelection.dispose(true)
    }

    /** Pinch zooms (ZoomScaleListener), a drag turns the camera (ViewGestureListener kind 1). */
    override fun onTouch(event: MotionEvent, renderer: EngineRenderer): Boolean {
        scaleDetector?.onTouchEvent(event)
        return gestureDetector?.onTouchEvent(event) == true
    }

    override fun renderFrame(deltaTime: Float, renderer: EngineRenderer) {
        if (rangeChanged) {
            rangeChanged = false
            minHeight = bottomLayer.toFloat()
            maxHeight = topLayer.toFloat()
        }
        // The shown range clips the selection: bottom through top inclusive.
        minDepth = minHeight * 32f
        maxDepth = (maxHeight + 1f) * 32f
        val q = renderer.camera
        val ry = Math.toRadians(yaw.toDouble())
        val rx = Math.toRadians(pitch.toDouble())
        val eyeX = targetX - distance * cos(ry).toFloat() * cos(rx).toFloat()
        val eyeY = targetY - distance * sin(rx).toFloat()
        val eyeZ = targetZ - distance * sin(ry).toFloat() * cos(rx).toFloat()
        q.setPosition(eyeX, eyeY, eyeZ)
        q.setAngles(yaw, pitch)
        q.updateView()
        val manager = ResourcesManager.current()
        val program = manager.litProgram ?: return
        if (!::worldSelection.isInitialized) return
        GLES20.glUseProgram(program)
        GLES20.glUniform1f(manager.litCutoffBottom, minDepth)
        GLES20.glUniform1f(manager.litCutoffTop, maxDepth)
        GLES20.glUniform1f(manager.litPlayerRadius, worldSelection.viewDistance)
        GLES20.glUniform4f(manager.litCameraPosition, eyeX, eyeY, eyeZ, 1f)
        q.computeViewProjection(worldSelection.viewProjection)
        GLES20.glUniformMatrix4fv(manager.litProjViewTrans, 1, false, q.toBuffer(worldSelection.viewProjection))
        worldSelection.render(q)
        val surface = activity?.getSurfaceView() ?: return
        if (exportPending) {
            // The export reads this frame back as the preview and starts the save (SceneSetupAction).
            exportPending = false
            startX = chunkStartX * 16
            endX = (chunkStartX + chunkCountX) * 16
            startY = chunkStartZ * 16
            endY = (chunkStartZ + chunkCountZ) * 16
            width = selectedMaxY - selectedMinY + 1
            val w = surface.width
            val h = surface.height
            val pixels = IntArray(w * h)
            GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, IntBuffer.wrap(pixels))
            runOnUiThread(SceneSetupAction(this, pixels, w, h, 1))
        }
    }

    companion object {
        const val NAME = "selection_height_3d"

        /**
         * Saves the selected columns of the selection (block x startX until endX, z startY until
         * endY, layers bottom up through height layers) into the screen's output file: the box's
         * blocks, less those of the columns outside the area.
         */
        @JvmStatic
        fun updateRenderState(screen: SelectionHeight3DScreen, handle: Long, height: Int, name: String,
                              startX: Int, startZ: Int, endX: Int, endZ: Int) {
            val out = screen.outputFile ?: throw java.io.IOException("No output file for $name")
            if (!nativeSaveRegion(handle, out.absolutePath, startX, screen.selectedMinY, startZ,
                    endX - 1, screen.selectedMinY + height - 1, endZ - 1)) {
                throw java.io.IOException("Cannot save the selection $name")
            }
            // The building file (engine.c): "BLD1", bounds, a count, then x, y, z, block of each block.
            val data = java.nio.ByteBuffer.wrap(out.readBytes()).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            val kept = java.nio.ByteBuffer.allocate(data.capacity()).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            kept.put(data.array(), 0, 28)
            var count = 0
            for (i in 0 until data.getInt(28)) {
                val block = IntArray(4) { data.getInt(32 + i * 16 + it * 4) }
                val mask = screen.layer.getChunkMask(Math.floorDiv(block[0], 16), Math.floorDiv(block[2], 16), false)
                if (mask == null || !mask[Math.floorMod(block[0], 16) * 16 + Math.floorMod(block[2], 16)]) continue
                kept.position(32 + count * 16)
                block.forEach { kept.putInt(it) }
                count++
            }
            kept.putInt(28, count)
            out.writeBytes(kept.array().copyOf(32 + count * 16))
        }

        @JvmStatic private external fun nativeSaveRegion(handle: Long, path: String, minX: Int, minY: Int, minZ: Int,
                                                         maxX: Int, maxY: Int, maxZ: Int): Boolean
    }
}
