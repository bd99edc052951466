/*
 * Shows a 3D orbit view of a building inside its surrounding world, drawing the world selection,
 * then the building in its own rotated, offset and optionally mirrored frame, then a translucent
 * red box around the building's crop range. initialize(activity) works out the building bounds,
 * orbit target, orbit radii and zoom limit, builds a TileMeshLayer over the footprint, and then
 * restores any orbit saved through attach. Each renderFrame eases the target height and orbit
 * radius, places the renderer camera on the orbit and draws the world. It then moves the camera
 * into the building frame for the building and the box, and moves it back. Held scroll flags shift
 * camera.offsetY by 32 units per step, bounded by world.minY and world.maxY. dispose and release2
 * undo what initialize set up.
 */
package com.talderex.isometricviewer.engine

import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.core.view.GestureDetectorCompat
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Job

/**
 * Acts as renderer, game host and tile model source at once; dispose disposes the world and
 * building passed in here unless they are already closed.
 */
class FinalReviewScreen(
    @JvmField internal val world: World,
    @JvmField internal val building: Building,
    @JvmField val camera: SceneCamera
) : BaseGlRenderer(), GameHost, TileModelSource {
    override fun isReady(): Boolean = false

    override fun getName(): String = NAME

    override fun getWorld(): World = world

    override fun getBuilding(): Building = building

    /**
     * The new screen gets the given world but shares this screen's building and scene camera.
     */
    override fun createController(world: World): EngineScreen {
        return FinalReviewScreen(world, building, camera)
    }
    /**
     * Crop box in block units; start is the inclusive low corner and end is exclusive (max + 1).
     * endX stays 0 until initialize(activity) runs, and the GL initialize() tests that before
     * building box buffers.
     */
    var startX = 0f; var startY = 0f; var startZ = 0f
    var endX = 0f; var endY = 0f; var endZ = 0f

    /**
     * Inclusive cell range of the selection grid, used by clampSelectionCenter; the building
     * fields below hold the block extents used by clampBuildingCenter.
     */
    var minCellX = 0
    var maxCellX = 0
    var minCellZ = 0
    var maxCellZ = 0
    var buildingMinX = 0
    var buildingMaxX = 0
    var buildingMinZ = 0
    var buildingMaxZ = 0

    /**
     * Written from outside and read each frame by renderFrame; holdTime counts seconds held, and
     * repeatTimer counts toward repeatInterval between scroll steps.
     */
    @Volatile var scrollingLeft = false
    @Volatile var scrollingRight = false
    var holdTime = 0f
    var repeatTimer = 0f
    val repeatInterval = 0.1f

    @JvmField @Volatile var placer: BuildingPlacer? = null
    /**
     * Set by attach and consumed once, then cleared, by initialize(activity).
     */
    var pendingState: PlacementRollbackVisualState? = null
    lateinit var worldSelection: WorldSelection
    lateinit var selectedArea: TileMeshLayer
    var gestureDetector: GestureDetectorCompat? = null
    var scaleDetector: ScaleGestureDetector? = null
    val touchHandler = CameraSlot(4)
    var loadJob: controls.EditorSession? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var updateJob: IntRange? = null
    var lastEdgeScrollMillis: Long = 0L
    val scrollRunnable = DeferredRunnable(this, 1)

    var targetX = 0f
    var targetY = 0f
    var targetZ = 0f
    /**
     * Current orbit radius; initialize starts it at 35% of targetDistance and renderFrame eases it
     * toward targetDistance until zoomDone.
     */
    @JvmField var distance = 300f
    var targetDistance = 1000f
    @JvmField var autoZoom = true
    var zoomDone = false
    var maxZoom = 0f
    /**
     * With yaw 180 and pitch -30, sin(pitch) is -0.5, so renderFrame puts the eye at targetY + 0.5
     * * distance, above the target.
     */
    var yawDegrees = 180f
    var pitchDegrees = -30f

    var faceBuffer: FloatBuffer? = null
    var edgeBuffer: FloatBuffer? = null
    var shaderProgram = 0

    /**
     * Scales block coordinates by 32 and pads one unit outward so the box sits just outside the
     * building's faces; sX=10, eX=12 gives x1=319, x2=385. It yields 36 face vertices (6 faces, 2
     * triangles each) and 24 line endpoints (12 edges).
     */
    fun buildBoxBuffers(sX: Float, sY: Float, sZ: Float, eX: Float, eY: Float, eZ: Float) {
        val x1 = sX * 32f - 1f; val x2 = eX * 32f + 1f
        val y1 = sY * 32f - 1f; val y2 = eY * 32f + 1f
        val z1 = sZ * 32f - 1f; val z2 = eZ * 32f + 1f

        // Two triangles per box face
        val faceVertices = floatArrayOf(
            x1,y1,z2, x2,y1,z2, x2,y2,z2, x1,y1,z2, x2,y2,z2, x1,y2,z2,
            x1,y1,z1, x2,y2,z1, x2,y1,z1, x1,y1,z1, x1,y2,z1, x2,y2,z1,
            x1,y1,z1, x1,y1,z2, x1,y2,z2, x1,y1,z1, x1,y2,z2, x1,y2,z1,
            x2,y1,z1, x2,y2,z1, x2,y2,z2, x2,y1,z1, x2,y2,z2, x2,y1,z2,
            x1,y2,z1, x1,y2,z2, x2,y2,z2, x1,y2,z1, x2,y2,z2, x2,y2,z1,
            x1,y1,z1, x2,y1,z1, x2,y1,z2, x1,y1,z1, x2,y1,z2, x1,y1,z2
        )
        // A direct, native-order buffer is what glVertexAttribPointer reads from client memory;
        // put leaves position at the end, so renderFrame rewinds it to 0 before drawing.
        faceBuffer = ByteBuffer.allocateDirect(faceVertices.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(faceVertices)

        // The twelve box edges as line pairs
        val edgeLineVertices = floatArrayOf(
            x1,y1,z1, x2,y1,z1, x2,y1,z1, x2,y1,z2, x2,y1,z2, x1,y1,z2, x1,y1,z2, x1,y1,z1,
            x1,y2,z1, x2,y2,z1, x2,y2,z1, x2,y2,z2, x2,y2,z2, x1,y2,z2, x1,y2,z2, x1,y2,z1,
            x1,y1,z1, x1,y2,z1, x2,y1,z1, x2,y2,z1, x2,y1,z2, x2,y2,z2, x1,y1,z2, x1,y2,z2
        )
        edgeBuffer = ByteBuffer.allocateDirect(edgeLineVertices.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(edgeLineVertices)

        // Compiles only when no program is held; the GL initialize() and dispose zero the field,
        // so the next call compiles a new one.
        if (shaderProgram == 0) {
            val vs = "uniform mat4 uMVPMatrix; attribute vec4 vPosition; void main() { gl_Position = uMVPMatrix * vPosition; }"
            val fs = "precision mediump float; uniform vec4 uColor; void main() { gl_FragColor = uColor; }"
            shaderProgram = GlUtil.createProgram(vs, fs)
        }
    }

    /**
     * Computed defaults come first and the saved orbit is applied after them, so a restored state
     * overrides them rather than being overwritten.
     */
    override fun initialize(activity: MainActivity) {
        val savedState = pendingState
        pendingState = null

        val minX = building.minX()
        val maxX = building.maxX()
        val minZ = building.minZ()
        val maxZ = building.maxZ()

        buildingMinX = minX
        buildingMaxX = maxX
        buildingMinZ = minZ
        buildingMaxZ = maxZ

        // Writes the camera's crop range back into the building, so its Y span matches what is cut
        // in renderFrame.
        val bottom = camera.resolveCropBottom(building)
        val top = camera.resolveCropTop(building)
        building.minY = bottom
        building.maxY = top

        startX = minX.toFloat(); startY = bottom.toFloat(); startZ = minZ.toFloat()
        // End is one past the max block, so maxX=20 gives endX=21.
        endX = (maxX + 1).toFloat(); endY = (top + 1).toFloat(); endZ = (maxZ + 1).toFloat()

        val w = (maxX - minX + 1) * 32f
        val l = (maxZ - minZ + 1) * 32f
        // Normalises rotation into 0..359 even when negative: -90 gives -90 % 360 = -90, +360 =
        // 270. At 90 or 270 the axes swap, so a 10-by-4 building gives effectiveSizeX=128,
        // effectiveSizeZ=320.
        val rot = ((camera.rotation.toInt() % 360) + 360) % 360
        val isRotated90or270 = rot == 90 || rot == 270
        val effectiveSizeX = if (isRotated90or270) l else w
        val effectiveSizeZ = if (isRotated90or270) w else l

        val bounds = camera.computeBounds(building)
        targetX = (bounds.minX + bounds.maxX) * 0.5f
        targetZ = (bounds.minZ + bounds.maxZ) * 0.5f

        // Target height is midway between the world floor and the top of the shifted crop;
        // renderFrame eases toward the same value each frame.
        val renderWallHeight = endY * 32f + camera.offsetY
        targetY = (world.minY * 32f + renderWallHeight) / 2f
        runOnGlThread(WorldSelectionHandler(this, 4))

        // Grid columns and rows swap with rotation the same way as the world-unit sizes above.
        val colsEffective = if (isRotated90or270) (maxZ - minZ + 1) else (maxX - minX + 1)
        val rowsEffective = if (isRotated90or270) (maxX - minX + 1) else (maxZ - minZ + 1)

        selectedArea = TileMeshLayer(false, false)
        // floor keeps negative bounds rounding down: minX=-40 gives floor(-1.25) = -2, not -1.
        val originX = Math.floor(bounds.minX / 32.0).toInt()
        val originZ = Math.floor(bounds.minZ / 32.0).toInt()
        minCellX = originX; maxCellX = originX + colsEffective - 1
        minCellZ = originZ; maxCellZ = originZ + rowsEffective - 1

        // Every cell is set, so the selection is the full rectangle, and the four points trace its
        // corners in order around it in world units.
        val cells = BooleanArray(colsEffective * rowsEffective) { true }
        selectedArea.apply {
            // Cancels any build still running on the old cells before they are replaced.
            buildJob?.cancel()
            this.cells = BooleanArrayLookup(cells)
            edges = null
            this.originX = originX
            originY = originZ
            gridWidth = colsEffective
            gridHeight = rowsEffective
            points.clear()
            points.add(Pair(originX * 32f, originZ * 32f))
            points.add(Pair((originX + colsEffective) * 32f, originZ * 32f))
            points.add(Pair((originX + colsEffective) * 32f, (originZ + rowsEffective) * 32f))
            points.add(Pair(originX * 32f, (originZ + rowsEffective) * 32f))
            ready = false
        }

        // The world stays paused during the review; release2 unpauses it.
        world.setPaused(true)
        worldSelection = WorldSelection.Factory.create(selectedArea, world, false, 4096)
        worldSelection.is2D = false
        // Seeds the selection center on the orbit target and the building center on the scene
        // camera position; setCallback and renderFrame re-clamp both each frame.
        worldSelection.centerOverrideX = targetX
        worldSelection.centerOverrideZ = targetZ
        building.centerOverrideX = camera.positionX
        building.centerOverrideZ = camera.positionZ

        // Radius is 1.2 times the larger footprint side, but at least 400. Sides 128 and 320 give
        // 384, so 400, and the start distance is 140. Their diagonal is about 344.6, so the limit
        // is max(1 + 2, ceil(572.3 / 450) + 1) = 3.
        targetDistance = max(400f, max(effectiveSizeX, effectiveSizeZ) * 1.2f)
        distance = targetDistance * 0.35f
        val diag = sqrt(effectiveSizeX * effectiveSizeX + effectiveSizeZ * effectiveSizeZ)
        maxZoom = max(ceil(diag / 512f) + 2f, ceil((diag * 0.5f + targetDistance) / 450f) + 1f)

        // Must follow maxZoom, which computeZoom reads.
        val activeZoom = computeZoom(activity)
        worldSelection.viewDistance = activeZoom
        building.viewDistance = activeZoom

        // zoomDone is restored too, so a finished auto-zoom is not played again.
        savedState?.let { state ->
            state.finalReviewOrbit?.let { saved ->
                targetX = saved.targetX
                targetY = saved.targetY
                targetZ = saved.targetZ
                distance = saved.orbitRadius
                targetDistance = saved.idealOrbitRadius
                yawDegrees = saved.orbitYaw
                pitchDegrees = saved.orbitPitch
                autoZoom = saved.autoFraming
                zoomDone = saved.initialZoomDone
            }
        }

        scaleDetector = ScaleGestureDetector(activity, ZoomScaleListener(this, 2))
        gestureDetector = GestureDetectorCompat(activity, ActionRequest(activity, this, 2), null)

        // Both UI and render-thread setup receive the crop bottom and top just computed; the
        // queued event runs on the surface view's GL thread with the same saved state.
        runOnUiThread(SceneSetupAction(activity, this, bottom, top, 0))
        activity.getSurfaceView().queueEvent(com.velvovik.internal.content.screen.c_2(18, activity, savedState))
    }

    /**
     * Waits for the selection, world and building jobs one after another; a null job counts as
     * already done.
     */
    override suspend fun load() {
        val holder = worldSelection.job
        if (holder != null) holder.join()
        val worldHolder = world.job
        if (worldHolder != null) worldHolder.join()
        val buildingHolder = building.job
        if (buildingHolder != null) buildingHolder.join()
    }

    /** The review waits for its loads (load) before it draws them; its frame is ResumeContinuation. */
    fun refresh(continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        // A continuation already marked with a negative label returns its stored result; otherwise
        // a new one with label 1 wraps the caller's completion and runs load.
        val resumed = (continuation as? ResumeContinuation)?.takeIf { it.label < 0 }
        if (resumed != null) return resumedValue(resumed.result)
        return suspendStep(ResumeContinuation(this, completionOf(continuation)).also { it.label = 1 }) { load() }
    }

    /**
     * The saved transform goes onto the scene camera at once; the orbit part waits in pendingState
     * for initialize(activity).
     */
    override fun attach(screenState: PlacementRollbackVisualState) {
        screenState.transform.applyTo(camera)
        pendingState = screenState
    }

    /**
     * Bundles the eye camera, the scene camera and the orbit fields (target, both radii, angles,
     * zoom flags) under NAME.
     */
    override fun create(eyeCamera: Camera): PlacementRollbackVisualState {
        val eyePos = eyeCamera.position.values
        val eyeState = PlacementCameraVisualState(
            eyePos[0], eyePos[1], eyePos[2],
            eyeCamera.yaw, eyeCamera.pitch, eyeCamera.nearPlane, eyeCamera.farPlane, eyeCamera.fovDegrees,
            eyeCamera.dirty, eyeCamera.orthographic, eyeCamera.orthoHeight
        )
        val sceneState = NativeRuntime.snapshotOf(null, camera)
        val reviewState = ViewSnapshot(
            targetX, targetY, targetZ, distance, targetDistance,
            yawDegrees, pitchDegrees, autoZoom, zoomDone
        )
        return PlacementRollbackVisualState(NAME, false, eyeState, sceneState, reviewState)
    }

    /**
     * The closed checks keep already-closed objects from being disposed again; dropping the
     * program and buffers makes renderFrame skip the box.
     */
    override fun dispose() {
        handler.removeCallbacks(scrollRunnable)
        updateJob = null
        placer?.cancelled = true
        if (!worldSelection.closed) {
            worldSelection.dispose(true)
        }
        if (!world.closed) {
            world.dispose(true)
        }
        if (!building.closed) {
            building.dispose(true)
        }
        selectedArea.release()
        GlUtil.deleteProgram(shaderProgram)
        shaderProgram = 0
        faceBuffer = null
        edgeBuffer = null
    }

    /**
     * Only the selection pauses here; the world and building are left as they are.
     */
    override fun pause() {
        worldSelection.setPaused(true)
    }

    override fun resume() {
        worldSelection.setPaused(false)
    }

    /**
     * Unlike dispose, this keeps every object but cancels pending work, pauses the selection and
     * unpauses the world paused by initialize.
     */
    override fun release2() {
        loadJob?.cancel()
        loadJob = null
        handler.removeCallbacks(scrollRunnable)
        updateJob = null
        worldSelection.setPaused(true)
        world.setPaused(false)
        runOnGlThread(WorldSelectionHandler(this, 6))
    }

    /**
     * The lateinit checks let this run before initialize(activity) has created the selection or
     * layer; zeroing shaderProgram makes buildBoxBuffers compile a fresh program.
     */
    override fun initialize() {
        if (::worldSelection.isInitialized) worldSelection.rebuild(false)
        building.rebuild(false)
        if (::selectedArea.isInitialized) selectedArea.rebuild()
        shaderProgram = 0

        if (endX != 0f) {
            buildBoxBuffers(startX, startY, startZ, endX, endY, endZ)
        }
    }

    override fun renderFrame(dt: Float, renderer: EngineRenderer) {
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        GLES20.glDepthMask(true)
        val resourcesManager = ResourcesManager.current()
        val q = renderer.camera

        // Steps start after 0.3 s held, at one per 0.1 s. Past 1.5 s the timer grows four times as
        // fast, so at dt = 0.0167 it gains 0.067 per frame and steps every second frame. The reset
        // to 0 allows at most one step per frame.
        if (scrollingRight || scrollingLeft) {
            holdTime += dt
            // Repeat only after a short hold, four times as fast after a long one
            if (holdTime > 0.3f) {
                val factor = if (holdTime > 1.5f) 4f else 1f
                repeatTimer += dt * factor
                if (repeatTimer >= repeatInterval) {
                    repeatTimer = 0f
                    if (scrollingRight) scrollRight()
                    if (scrollingLeft) scrollLeft()
                }
            }
        }

        val renderWallHeight = endY * 32f + camera.offsetY
        val groundY = world.minY * 32f

        val desiredTargetY = (groundY + renderWallHeight) / 2f
        // Closes 5*dt of the gap per frame, about 8% at 60 fps, so height changes from scrolling
        // glide rather than jump.
        targetY = (desiredTargetY - targetY) * 5f * dt + targetY

        if (autoZoom && !zoomDone) {
            // Closes 2.5*dt of the gap per frame; once within 5 units zoomDone freezes distance
            // until something clears it.
            distance = (targetDistance - distance) * 2.5f * dt + distance
            if (abs(distance - targetDistance) < 5f) zoomDone = true
        }

        val rotationY = Math.toRadians(yawDegrees.toDouble())
        val rotationX = Math.toRadians(pitchDegrees.toDouble())

        // Spherical placement: the eye sits distance away from the target, opposite the yaw and
        // pitch it looks along.
        val currentEyeX = (targetX - distance * cos(rotationY).toFloat() * cos(rotationX).toFloat())
        val currentEyeY = (targetY - distance * sin(rotationX).toFloat())
        val currentEyeZ = (targetZ - distance * sin(rotationY).toFloat() * cos(rotationX).toFloat())

        q.setPosition(currentEyeX, currentEyeY, currentEyeZ)
        q.setAngles(yawDegrees, pitchDegrees)
        q.updateView()

        // The clamp is in world units; cells -2..7 keep X within [-64, 224].
        clampSelectionCenter(currentEyeX, currentEyeZ)

        resourcesManager.litProgram?.let { program ->
            GLES20.glUseProgram(program)
            GLES20.glUniform1f(resourcesManager.litPlayerRadius, worldSelection.viewDistance)
            GLES20.glUniform4f(resourcesManager.litCameraPosition, currentEyeX, currentEyeY, currentEyeZ, 1.0f)

            // The matrix is computed into the selection's own viewProjection before it renders
            // with it.
            q.computeViewProjection(worldSelection.viewProjection)
            GLES20.glUniformMatrix4fv(resourcesManager.litProjViewTrans, 1, false, q.toBuffer(worldSelection.viewProjection))

            worldSelection.render(q)

            run {
                // These names shadow the outer eye values and are read back from q after
                // updateView, to restore q at the end.
                val eyePos = q.position.values
                val currentEyeX = eyePos[0]
                val currentEyeY = eyePos[1]
                val currentEyeZ = eyePos[2]
                val currentRotation = q.yaw

                // Move the eye into the building's rotated and offset frame
                val rad = Math.toRadians(-camera.rotation.toDouble())
                val cosVal = cos(rad).toFloat()
                val sinVal = sin(rad).toFloat()
                val dx = currentEyeX - camera.offsetX - camera.positionX
                val dz = currentEyeZ - camera.offsetZ - camera.positionZ
                val shiftedX = dx * cosVal + camera.positionX - dz * sinVal
                val shiftedY = currentEyeY - camera.offsetY
                val shiftedZ = dz * cosVal + (dx * sinVal + camera.positionZ)

                // Yaw shifts by the same rotation, so the view direction stays lined up in the
                // building frame.
                val shiftedRotation = currentRotation - camera.rotation

                // The later call after mirroring sets the final center, since mirrorCamera may
                // move X.
                clampBuildingCenter(shiftedX, shiftedZ)
                val oldRotationY = q.pitch
                q.setPosition(shiftedX, shiftedY, shiftedZ)
                q.setAngles(shiftedRotation, oldRotationY)
                q.updateView()
                if (camera.mirror) {
                    GlUtil.mirrorCamera(q, camera.positionX)
                }
                val postPos = q.position.values
                clampBuildingCenter(postPos[0], postPos[2])
                // X comes from q after any mirroring, while Y and Z keep the shifted values.
                GLES20.glUniform4f(resourcesManager.litCameraPosition, q.position.values[0], shiftedY, shiftedZ, 1.0f)
                GLES20.glUniform1f(resourcesManager.litPlayerRadius, building.viewDistance)
                // Crop cutoffs in world units; +1 keeps the top layer inside. After the building
                // draws they are widened to ±200000, so later draws are not cut.
                GLES20.glUniform1f(resourcesManager.litCutoffBottom, camera.resolveCropBottom(building) * 32f)
                GLES20.glUniform1f(resourcesManager.litCutoffTop, (camera.resolveCropTop(building) + 1) * 32f)
                q.computeViewProjection(building.viewProjection)
                GLES20.glUniformMatrix4fv(resourcesManager.litProjViewTrans, 1, false, q.toBuffer(building.viewProjection))
                // Mirroring reverses triangle winding, so front faces become clockwise; finally
                // restores CCW even if render throws.
                GLES20.glFrontFace(if (camera.mirror) GLES20.GL_CW else GLES20.GL_CCW)
                try {
                    building.render(q)
                } finally {
                    GLES20.glFrontFace(GLES20.GL_CCW)
                }
                GLES20.glUniform1f(resourcesManager.litCutoffBottom, -200000.0f)
                GLES20.glUniform1f(resourcesManager.litCutoffTop, 200000.0f)

                // Highlight box around the building

                if (shaderProgram != 0 && faceBuffer != null && edgeBuffer != null && shaderProgram != 0 && GLES20.glIsProgram(shaderProgram)) {
                    // Saves the lit program so it can be made current again after the box.
                    val intArr = IntArray(1)
                    GLES20.glGetIntegerv(GLES20.GL_CURRENT_PROGRAM, intArr, 0)
                    GLES20.glUseProgram(shaderProgram)
                    // With no buffer bound, the attribute pointers below take client FloatBuffers
                    // rather than buffer offsets.
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
                    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)

                    // Disables every attribute array so none left enabled by the lit pass feeds
                    // this draw; 8 is used if the query returns nothing positive.
                    val maxVertexAttribs = IntArray(1)
                    GLES20.glGetIntegerv(GLES20.GL_MAX_VERTEX_ATTRIBS, maxVertexAttribs, 0)
                    val maxAttribs = if (maxVertexAttribs[0] > 0) maxVertexAttribs[0] else 8
                    for (i in 0 until maxAttribs) {
                        GLES20.glDisableVertexAttribArray(i)
                    }

                    val posHandle = GLES20.glGetAttribLocation(shaderProgram, "vPosition")
                    val mvpHandle = GLES20.glGetUniformLocation(shaderProgram, "uMVPMatrix")
                    val colorHandle = GLES20.glGetUniformLocation(shaderProgram, "uColor")

                    // -1 means that name is not an active attribute or uniform, in which case
                    // nothing is drawn.
                    if (posHandle != -1 && mvpHandle != -1 && colorHandle != -1) {
                        GLES20.glEnable(GLES20.GL_BLEND)
                        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

                        // renderer.camera is q, so the box uses the same shifted frame and
                        // model matrix as the building.
                        val buffer = renderer.camera.toBuffer(building.viewProjection)
                        buffer.position(0)

                        // q holds the shifted view camera matrix computed just before:
                        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, buffer)
                        GLES20.glEnableVertexAttribArray(posHandle)

                        // 1. Draw the solid faces with semi-transparent red without writing depth
                        GLES20.glDepthMask(false)
                        GLES20.glUniform4f(colorHandle, 1.0f, 0.0f, 0.0f, 0.2f)
                        faceBuffer?.let { fb ->
                            fb.position(0)
                            GLES20.glVertexAttribPointer(posHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, fb)
                            // 36 matches the six faces of two triangles each built in
                            // buildBoxBuffers.
                            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 36)
                        }

                        // 2. Draw the clean wireframe edges on top
                        GLES20.glDepthMask(true)
                        GLES20.glUniform4f(colorHandle, 1.0f, 0.0f, 0.0f, 1.0f)
                        edgeBuffer?.let { eb ->
                            eb.position(0)
                            GLES20.glVertexAttribPointer(posHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, eb)
                            GLES20.glLineWidth(3.0f)
                            // 24 endpoints give the twelve edges.
                            GLES20.glDrawArrays(GLES20.GL_LINES, 0, 24)
                        }

                        GLES20.glDisableVertexAttribArray(posHandle)
                        GLES20.glDisable(GLES20.GL_BLEND)
                    }

                    // Restores the saved program only if it was a real program other than this
                    // one.
                    if (intArr[0] != 0 && intArr[0] != shaderProgram && GLES20.glIsProgram(intArr[0])) {
                        GLES20.glUseProgram(intArr[0])
                    }
                }

                // Puts q back on the world-frame orbit eye so later users of the renderer camera
                // see it unshifted.
                q.setPosition(currentEyeX, currentEyeY, currentEyeZ)
                q.setAngles(currentRotation, q.pitch)
                q.updateView()
            }
        }
    }

    /**
     * Per-frame update pass using the same frame shift as renderFrame, with mirroring applied as a
     * reflection of X about positionX (2*positionX - x).
     */
    override fun setCallback(renderer: EngineRenderer) {
        val q = renderer.camera
        if (::worldSelection.isInitialized) {
            val eyePos = q.position.values
            clampSelectionCenter(eyePos[0], eyePos[2])
            worldSelection.onFrame(q)
        }
        val eyePos = q.position.values
        val onX = eyePos[0]
        val onZ = eyePos[2]

        // Move the eye into the building's rotated and offset frame
        val rad = Math.toRadians(-camera.rotation.toDouble())
        val cosVal = cos(rad).toFloat()
        val sinVal = sin(rad).toFloat()
        val dx = onX - camera.offsetX - camera.positionX
        val dz = onZ - camera.offsetZ - camera.positionZ
        val shiftedX = dx * cosVal + camera.positionX - dz * sinVal
        clampBuildingCenter(
            if (camera.mirror) camera.positionX * 2f - shiftedX else shiftedX,
            dz * cosVal + (dx * sinVal + camera.positionZ)
        )
        building.onFrame(q)
    }

    /**
     * Recomputes the zoom for both layers; the selection may not exist yet.
     */
    override fun attach2(activity: MainActivity) {
        val activeZoom = computeZoom(activity)
        if (::worldSelection.isInitialized) {
            worldSelection.viewDistance = activeZoom
        }
        building.viewDistance = activeZoom
    }

    /**
     * The scale detector sees every event first; the result is whatever touchHandler's dispatch
     * returns.
     */
    override fun onTouch(event: MotionEvent, renderer: EngineRenderer): Boolean {
        scaleDetector?.onTouchEvent(event)
        val action = WorldSelectionHandler(this, 1)
        return touchHandler.dispatch(event, action)
    }

    /**
     * min/max keeps the coerceIn range ordered; blocks 5..12 clamp X to [160, 384].
     */
    fun clampBuildingCenter(x: Float, z: Float) {
        building.centerOverrideX = x.coerceIn(min(buildingMinX, buildingMaxX) * 32f, max(buildingMinX, buildingMaxX) * 32f)
        building.centerOverrideZ = z.coerceIn(min(buildingMinZ, buildingMaxZ) * 32f, max(buildingMinZ, buildingMaxZ) * 32f)
    }

    fun clampSelectionCenter(x: Float, z: Float) {
        if (!::worldSelection.isInitialized) {
            return
        }
        worldSelection.centerOverrideX = x.coerceIn(min(minCellX, maxCellX) * 32f, max(minCellX, maxCellX) * 32f)
        worldSelection.centerOverrideZ = z.coerceIn(min(minCellZ, maxCellZ) * 32f, max(minCellZ, maxCellZ) * 32f)
    }

    fun scrollLeft() {
        // Check if we are at the absolute boundary before scrolling
        val newStartY = (startY * 32f + (camera.offsetY - 32f)) / 32f
        if (newStartY.toInt() <= world.minY) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastEdgeScrollMillis > 2000L) {
                lastEdgeScrollMillis = currentTime
                runOnUiThread(WorldSelectionHandler(this, 5))
            }
            return
        }
        camera.offsetY -= 32f
    }

    fun scrollRight() {
        // Check if we are at the absolute boundary before scrolling
        val newEndY = (endY * 32f + (camera.offsetY + 32f)) / 32f
        if (newEndY.toInt() >= world.maxY) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastEdgeScrollMillis > 2000L) {
                lastEdgeScrollMillis = currentTime
                runOnUiThread(WorldSelectionHandler(this, 0))
            }
            return
        }
        camera.offsetY += 32f
    }

    /**
     * A stored radius setting wins outright; otherwise the larger of the activity radius and
     * maxZoom is capped at the configured max, so 2, 3 and cap 8 give 3.
     */
    fun computeZoom(activity: MainActivity): Float {
        val activeZoom = activity.computeRenderRadius(false)
        val rawMaxZoom = PlacementSettingsUi.getRenderRadiusSetting(activity)
        val proposedZoom = maxZoom // from building dimension
        val maxZoomConfig = PlacementSettingsUi.getRenderRadiusMax(activity)
        return if (rawMaxZoom != null) {
            rawMaxZoom.toFloat()
        } else {
            val latestZoom = maxOf(activeZoom, proposedZoom)
            if (latestZoom > maxZoomConfig) maxZoomConfig else latestZoom
        }
    }

    /**
     * Back is always consumed here, and the handling is queued as a world task.
     */
    override fun onBackPressed(): Boolean {
        val action = BuildingMoveEndAction(this, 2)
        world.launchTask(true, null, action)
        return true
    }

    companion object {
        /**
         * Returned by getName and used as the tag on snapshots from create.
         */
        const val NAME = "final_review_3d"
    }

}
