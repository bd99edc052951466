package com.talderex.isometricviewer.engine

import android.opengl.GLES20
import android.view.MotionEvent
import android.view.View
import android.widget.PopupMenu
import kotlin.math.cos
import kotlin.math.sin

/**
 * The 3D placement screen ("placing_3d"), written from its callers: the building stands in the world
 * at its placement (origin, offsets, rotation, mirror) and is drawn over the world from the
 * placement's camera pose. A one-finger drag turns the camera, the height buttons raise or lower the
 * building a block at a time (repeating while held), and the axis picker turns it about an axis.
 * sceneHost is the editor's preview host when the placement comes from an install preview.
 */
class BuildingPlacer2(
    @JvmField val world: World,
    @JvmField val building: Building,
    @JvmField var placement: SceneCamera?,
    @JvmField val sceneHost: androidx.room.f_2?,
) : BaseGlRenderer(), GameHost, TileModelSource {

    /** The job that writes the building into the world, while one runs. */
    @JvmField var placer: BuildingPlacer? = null

    @JvmField var originX = 0f
    @JvmField var originY = 0f
    @JvmField var originZ = 0f
    @JvmField var offsetX = 0f
    @JvmField var offsetY = 0f
    @JvmField var offsetZ = 0f
    @JvmField var rotation = 0f

    /** Set while the up (positive) or down (negative) button is held. */
    @Volatile @JvmField var scrollPositive = false
    @Volatile @JvmField var scrollNegative = false
    @JvmField var scrollTimer = 0f
    @JvmField var scrollAccumulator = 0f

    /** The views this screen shows over the renderer, hidden again when it is released. */
    @JvmField var viewList: List<View>? = null

    /** Picks an axis to turn the building about. */
    @JvmField val placeCamera = AxisPicker()

    private var lastX = Float.NaN
    private var lastY = Float.NaN

    class AxisPicker {
        fun open(onPick: (Axis) -> Any?, anchor: View) {
            val menu = PopupMenu(anchor.context, anchor)
            Axis.values().forEachIndexed { index, axis -> menu.menu.add(0, index, index, axis.name) }
            menu.setOnMenuItemClickListener { item ->
                onPick(Axis.values()[item.itemId])
                true
            }
            menu.show()
        }
    }

    override fun isReady(): Boolean = false

    override fun getName(): String = NAME

    override fun getWorld(): World = world

    override fun getBuilding(): Building = building

    override fun createController(world: World): EngineScreen = BuildingPlacer2(world, building, placement, sceneHost)

    /** Copies the placement's transform into the screen's own fields. */
    fun pullPlacement() {
        val state = placement ?: return
        originX = state.positionX; originY = state.positionY; originZ = state.positionZ
        offsetX = state.offsetX; offsetY = state.offsetY; offsetZ = state.offsetZ
        rotation = state.rotation
    }

    /** Writes the screen's transform back into the placement. */
    fun pushPlacement() {
        val state = placement ?: return
        state.positionX = originX; state.positionY = originY; state.positionZ = originZ
        state.offsetX = offsetX; state.offsetY = offsetY; state.offsetZ = offsetZ
        state.rotation = rotation
    }

    /** One block up. */
    fun nudgeUp() {
        offsetY += 32f
        pushPlacement()
    }

    /** One block down. */
    fun nudgeDown() {
        offsetY -= 32f
        pushPlacement()
    }

    /** Puts the renderer's camera at the placement's camera pose. */
    fun bindCamera(camera: Camera) {
        val state = placement ?: return
        camera.setPosition(state.cameraX, state.cameraY, state.cameraZ)
        camera.setAngles(state.cameraYaw, state.cameraPitch)
        camera.updateView()
    }

    /** Runs a load step on the GL thread. */
    fun enqueue(request: Function1<Any?, Any?>) = runOnGlThread(request)

    override fun attach(state: PlacementRollbackVisualState) {
        val cam = placement ?: SceneCamera().also { placement = it }
        state.transform.applyTo(cam)
        pullPlacement()
        pendingCameraRestore = state.camera
    }

    // engine-editor: what the placement's frame layout (PlacementCallback kind 1) and controls (its other kind) use
    /** The placed building's box in blocks, max exclusive (the placement's crop gives its height). */
    @JvmField var minX = 0
    @JvmField var minY = 0
    @JvmField var minZ = 0
    @JvmField var maxX = 0
    @JvmField var maxY = 0
    @JvmField var maxZ = 0

    /** The camera of a rolled-back placement (attach), put back once on the next frame. */
    @JvmField var pendingCameraRestore: PlacementCameraVisualState? = null

    /** The editor's move or paste preview whose selection this placement writes (caption "paste"), else null. */
    @JvmField val pasteSource: androidx.room.f_2? = sceneHost

    /** The world and building are drawn as far as the render radius setting says, which the settings dialog may change. */
    fun updateScale(activity: MainActivity) = attach2(activity)

    fun setPlacementBounds(minX: Int, minY: Int, minZ: Int, maxX: Int, maxY: Int, maxZ: Int) {
        this.minX = minX; this.minY = minY; this.minZ = minZ
        this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ
    }

    /** The placement changed: a frame is drawn. */
    fun refreshPlacement() {
        activity?.rendererView?.requestRender()
    }

    override fun create(camera: Camera): PlacementRollbackVisualState {
        val state = placement ?: error("Placement state is unavailable while placement UI is visible")
        pushPlacement()
        val pos = camera.position.values
        state.cameraX = pos[0]; state.cameraY = pos[1]; state.cameraZ = pos[2]
        state.cameraYaw = camera.yaw; state.cameraPitch = camera.pitch
        val visual = PlacementCameraVisualState(
            pos[0], pos[1], pos[2], camera.yaw, camera.pitch, camera.nearPlane, camera.farPlane,
            camera.fovDegrees, camera.dirty, camera.orthographic, camera.orthoHeight,
        )
        return PlacementRollbackVisualState(NAME, false, visual, NativeRuntime.snapshotOf(null, state), null)
    }

    override suspend fun load() {
        world.job?.join()
        building.job?.join()
    }

    override fun setCallback(renderer: EngineRenderer) {
        bindCamera(renderer.camera)
        world.onFrame(renderer.camera)
        building.onFrame(renderer.camera)
    }

    override fun attach2(activity: MainActivity) {
        world.viewDistance = activity.computeRenderRadius(true)
        building.viewDistance = world.viewDistance
    }

    /** The placement is laid out on the GL thread (made on the first attach), then its controls are bound. */
    override fun initialize(activity: MainActivity) {
        pullPlacement()
        runOnGlThread(PlacementCallback(1, activity, this))
        runOnUiThread(PlacementCallback(2, activity, this))
    }

    override fun initialize() {
        world.rebuild(false)
        building.rebuild(false)
    }

    override fun pause() {
        world.setPaused(true)
        building.setPaused(true)
    }

    override fun resume() {
        world.setPaused(false)
        building.setPaused(false)
    }

    override fun release2() {
        scrollPositive = false
        scrollNegative = false
        viewList?.forEach { it.visibility = View.GONE }
        pushPlacement()
    }

    override fun dispose() {
        placer?.cancelled = true
        if (!world.closed) world.dispose(true)
        if (!building.closed) building.dispose(true)
    }

    override fun onTouch(event: MotionEvent, renderer: EngineRenderer): Boolean {
        val state = placement ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1 && !lastX.isNaN()) {
                // A full-width drag turns the camera half way round; a full-height drag tilts it 120 degrees.
                val width = (activity?.getSurfaceView()?.width ?: 1).coerceAtLeast(1)
                val height = (activity?.getSurfaceView()?.height ?: 1).coerceAtLeast(1)
                state.cameraYaw -= (event.x - lastX) / width * 180f
                state.cameraPitch = (state.cameraPitch + (event.y - lastY) / height * 120f).coerceIn(-85f, 85f)
                lastX = event.x; lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { lastX = Float.NaN; lastY = Float.NaN }
        }
        return true
    }

    override fun renderFrame(deltaTime: Float, renderer: EngineRenderer) {
        // Held height buttons repeat after 0.3 s, every 0.1 s, four times as fast after 1.5 s.
        if (scrollPositive || scrollNegative) {
            scrollTimer += deltaTime
            if (scrollTimer > 0.3f) {
                scrollAccumulator += (if (scrollTimer > 1.5f) 4f else 1f) * deltaTime
                if (scrollAccumulator >= 0.1f) {
                    scrollAccumulator = 0f
                    if (scrollPositive) nudgeUp()
                    if (scrollNegative) nudgeDown()
                }
            }
        }
        val state = placement ?: return
        val manager = ResourcesManager.current()
        val q = renderer.camera
        bindCamera(q)
        val program = manager.litProgram ?: return
        GLES20.glUseProgram(program)
        GLES20.glUniform1f(manager.litPlayerRadius, world.viewDistance)
        GLES20.glUniform4f(manager.litCameraPosition, state.cameraX, state.cameraY, state.cameraZ, 1f)
        q.computeViewProjection(world.viewProjection)
        GLES20.glUniformMatrix4fv(manager.litProjViewTrans, 1, false, q.toBuffer(world.viewProjection))
        world.onFrame(q)
        world.render(q)

        // The building is drawn with the eye moved into its rotated, offset (and mirrored) frame.
        val rad = Math.toRadians(-rotation.toDouble())
        val c = cos(rad).toFloat()
        val s = sin(rad).toFloat()
        val dx = state.cameraX - offsetX - originX
        val dz = state.cameraZ - offsetZ - originZ
        q.setPosition(dx * c - dz * s + originX, state.cameraY - offsetY, dz * c + dx * s + originZ)
        q.setAngles(state.cameraYaw - rotation, state.cameraPitch)
        q.updateView()
        if (state.mirror) GlUtil.mirrorCamera(q, originX)
        GLES20.glUniform1f(manager.litPlayerRadius, building.viewDistance)
        q.computeViewProjection(building.viewProjection)
        GLES20.glUniformMatrix4fv(manager.litProjViewTrans, 1, false, q.toBuffer(building.viewProjection))
        GLES20.glFrontFace(if (state.mirror) GLES20.GL_CW else GLES20.GL_CCW)
        try {
            building.onFrame(q)
            building.render(q)
        } finally {
            GLES20.glFrontFace(GLES20.GL_CCW)
        }
        bindCamera(q)
    }

    companion object {
        const val NAME = "placing_3d"
    }
}
