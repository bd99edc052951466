/*
 * Draws a placement preview: the world as is, then the building moved by the placement's offset,
 * rotation and optional mirror, then a red footprint rectangle over it. While a direction button
 * is held, the placement also moves in 32-unit steps. onUpdate applies pending steps and renders
 * the world with the real camera. It then shifts the camera into the building's local frame to
 * draw the building and footprint, and restores the camera afterwards. create captures the
 * placement and camera view as a rollback state under "placing_2d", and attach writes such a state
 * back. initialize needs a current GL context, since it builds the footprint buffers and shader
 * program; dispose frees them.
 */
package com.talderex.isometricviewer.engine

import android.opengl.GLES20
import android.widget.ImageButton
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * world and building are drawn each frame; placement holds the pivot, offsets, rotation, mirror
 * flag and stored camera fields this screen reads and edits, and may be null until attach creates
 * one.
 */
class PlacingScreen2D(
    world: World,
    @JvmField val building: Building,
    @JvmField var placement: SceneCamera?,
) : TouchInputHandler(world), GameHost, TileModelSource {

    /**
     * Used as both the rollback state's name in create and the value getName returns.
     */
    private val stateKey = "placing_2d"

    /**
     * Camera view taken from a captured state in attach; this class only stores it.
     */
    @JvmField var placementState: PlacementCameraVisualState? = null

    val helper = CameraSlot()

    /**
     * Footprint shader program; 0 means none, and buildGeometry compiles one only while it is 0.
     */
    @JvmField var program = 0
    /**
     * Outline vertices (8, four separate edges) and fill vertices (6, two triangles); null before
     * initialize and after dispose, and onUpdate skips the overlay while either is null.
     */
    @JvmField var lineBuffer: FloatBuffer? = null
    @JvmField var triangleBuffer: FloatBuffer? = null
    @JvmField var items: List<*>? = null

    /**
     * Volatile because onDetach clears these through runOnUiThread while onUpdate reads them;
     * several can be true at once and their steps add together.
     */
    @Volatile
    @JvmField var movingBack = false

    @Volatile
    @JvmField var movingForward = false

    @Volatile
    @JvmField var movingRight = false

    @Volatile
    @JvmField var movingLeft = false

    /**
     * Seconds the current press has lasted; bindTouch zeroes it on each press and onDetach on
     * detach.
     */
    var holdTime = 0f
    /**
     * Fills with scaled delta until it reaches stepInterval, then is zeroed and one step is
     * applied.
     */
    var stepTimer = 0f
    private val stepInterval = 0.1f

    /**
     * Counterpart of create: reuses placement or makes a new SceneCamera if there is none, lets
     * the captured transform write into it, and keeps the captured camera view.
     */
    override fun attach(capture: PlacementRollbackVisualState) {
        val cam = placement ?: SceneCamera().also { placement = it }
        capture.transform.applyTo(cam)
        placementState = capture.camera
    }

    override fun createController(world: World): EngineScreen =
        PlacingScreen2D(world, building, placement)

    /**
     * First copies the live camera's position, yaw, pitch and far plane into placement's camera
     * fields, then bundles the full camera view and the placement's transform under stateKey.
     */
    override fun create(camera: Camera): PlacementRollbackVisualState {
        val state = placement ?.let {
            it.cameraX = camera.position.values[0]
            it.cameraY = camera.position.values[1]
            it.cameraZ = camera.position.values[2]
            it.cameraYaw = camera.yaw
            it.cameraPitch = camera.pitch
            it.cameraFar = camera.farPlane
            val visual =
                PlacementCameraVisualState(
                    x = camera.position.values[0],
                    y = camera.position.values[1],
                    z = camera.position.values[2],
                    yaw = camera.yaw,
                    pitch = camera.pitch,
                    near = camera.nearPlane,
                    far = camera.farPlane,
                    currentFov = camera.fovDegrees,
                    isBoosted = camera.dirty,
                    isOrthographic = camera.orthographic,
                    orthographicHalfHeightOverride = camera.orthoHeight,
                )
            // Built after the camera fields were written above, so its camera values match the
            // live camera; the other fields are read from placement as they stand.
            val transform =
                PlacingTransformState(
                    it.positionX,
                    it.positionY,
                    it.positionZ,
                    it.offsetX,
                    it.offsetY,
                    it.offsetZ,
                    it.rotation,
                    it.cameraX,
                    it.cameraY,
                    it.cameraZ,
                    it.cameraYaw,
                    it.cameraPitch,
                    it.cameraFar,
                    it.openingRadius,
                    it.cropBottom,
                    it.cropTop,
                    it.mirror,
                )
            val stateName = stateKey

            PlacementRollbackVisualState(
                stateName,
                true,
                visual,
                transform,
                null,
            )
        }
        // With placement null the let block never runs, so this throws IllegalStateException
        // instead of returning.
        return state ?: error("Placement state is unavailable while placement UI is visible")
    }

    override fun getName(): String = stateKey

    override fun getWorld() = world

    override fun getBuilding() = building

    /**
     * Waits for the world's job, then the building's; a null job is not waited for.
     */
    override suspend fun load() {
        world.job ?.join()
        building.job ?.join()
    }

    override fun setCallback(frame: EngineRenderer) {
        val camera = frame.camera
        world.onFrame(camera)
        building.onFrame(camera)
    }

    /**
     * Rebuilds both scenes and clears the program name so buildGeometry compiles a new one; max+1
     * lets the rectangle cover the far edge of the last cell, e.g. minX 0 and maxX 3 give X edges
     * -1 and 129 after scaling by 32 and padding by 1.
     */
    override fun initialize() {
        world.rebuild(false)
        building.rebuild(false)
        program = 0
        buildGeometry(
            minX = building.minX().toFloat(),
            minZ = building.minZ().toFloat(),
            maxX = (building.maxX() + 1).toFloat(),
            maxZ = (building.maxZ() + 1).toFloat(),
        )
    }

    override fun pause() {
        world.setPaused(true)
        building.setPaused(true)
    }

    override fun resume() {
        world.setPaused(false)
        building.setPaused(false)
    }

    /**
     * Disposes world and building only if not already closed, then deletes the program and drops
     * both buffers, so later frames skip the overlay.
     */
    override fun dispose() {
        if (!world.closed) {
            world.dispose(true)
        }
        if (!building.closed) {
            building.dispose(true)
        }
        GlUtil.deleteProgram(program)
        program = 0
        triangleBuffer = null
        lineBuffer = null
    }

    /**
     * The building gets the user's render radius setting if one exists, otherwise the larger of
     * the world radius and a minimum from its extent: extents 64 by 32 give 64 / 16 / 2 + 2 = 4.
     */
    override fun attach2(activity: MainActivity) {
        val worldRenderRadius = activity.computeRenderRadius(true)
        world.viewDistance = worldRenderRadius
        val minRenderRadius = maxOf(
            building.maxX() - building.minX(),
            building.maxZ() - building.minZ()
        ).toFloat() / 16f / 2f + 2f
        val configured = PlacementSettingsUi.getRenderRadiusSetting(activity)
        val resolvedWorldRenderRadius =
            configured?.toFloat() ?: maxOf(worldRenderRadius, minRenderRadius).coerceAtMost(
                Float.MAX_VALUE
            )
        building.viewDistance = resolvedWorldRenderRadius
    }

    /**
     * Sets placement mode, then queues the preload on the GL thread, where it uses the renderer's
     * camera; the radius passed is 32 times the building's current view distance.
     */
    override fun onAttach(activity: MainActivity) {
        building.placementMode = true
        runOnGlThread {
            preloadBuildingMeshes(
                world,
                building,
                32f * building.viewDistance,
                activity,
            )
        }
        runOnUiThread(ActivityUiAction(this, 3))
    }

    /**
     * The top-down camera over the placement (SceneStateAction kind 1, which makes the placement on the first
     * attach), then the building's chunks and the world's around it are queued from it before the first frame
     * asks for them. [radius] is the building's view distance in world units, which both objects' own view
     * distances (attach2) already hold.
     */
    private fun preloadBuildingMeshes(world: World, building: Building, radius: Float, activity: MainActivity) {
        val renderer = activity.getSurfaceView().getRenderer()
        SceneStateAction(this, activity, 1).invoke(renderer)
        val camera = renderer.camera
        building.updateVisibility(camera)
        world.updateVisibility(camera)
    }

    /**
     * The clears are posted, not run inline, so they happen after this returns: flags and timers
     * on the UI thread, items on the GL thread.
     */
    override fun onDetach() {
        runOnUiThread {
            movingBack = false
            movingForward = false
            movingRight = false
            movingLeft = false
        }
        runOnUiThread {
            holdTime = 0f
            stepTimer = 0f
        }
        runOnGlThread {
            items = null
        }
    }

    /**
     * Fixed order per call: apply held-button steps, draw the world in world space, draw the
     * building and footprint in the building's frame, then restore the camera and fog position;
     * with placement null nothing is drawn.
     */
    override fun onUpdate(delta: Float, frame: EngineRenderer) {
        val state = placement ?: return
        val manager = NativeRuntime.currentResourcesManager()
        val camera = frame.camera
        // Hold timer logic to accelerate position changes after 1.5 seconds
        if (movingBack || movingForward || movingRight || movingLeft) {
            holdTime += delta
            // Steps begin only after 0.3 s of holding; until 1.5 s the timer fills at real speed,
            // about one step per 0.1 s, then four times faster. There is never more than one step
            // per call, and leftover time is dropped when the timer resets.
            if (holdTime > 0.3f) {
                stepTimer += (if (holdTime > 1.5f) 4f else 1f) * delta
                if (stepTimer >= stepInterval) {
                    stepTimer = 0f
                    // Each step moves the offset and the stored camera position by the same 32
                    // units; opposite flags held together cancel out.
                    if (movingBack) {
                        state.offsetX -= 32f
                        state.cameraX -= 32f
                    }
                    if (movingForward) {
                        state.offsetX += 32f
                        state.cameraX += 32f
                    }
                    if (movingRight) {
                        state.offsetZ += 32f
                        state.cameraZ += 32f
                    }
                    if (movingLeft) {
                        state.offsetZ -= 32f
                        state.cameraZ -= 32f
                    }
                }
            }
        }
        // World pass: the view-projection comes from the unmodified camera and is uploaded to the
        // fog matrix uniform before the world renders.
        camera.updateView()
        camera.computeViewProjection(world.viewProjection)
        GLES20.glUniformMatrix4fv(manager.fogProjViewTrans, 1, false, camera.toBuffer(world.viewProjection))
        world.setHighlighted(false)
        world.render(camera)
        val original = camera.position.values
        val originalX = original[0]
        val originalY = original[1]
        val originalZ = original[2]
        val originalYaw = camera.yaw
        // Move the camera into the building's local frame (offset, then rotation around its pivot)
        val adjustedX = originalX - state.offsetX
        val adjustedY = originalY - state.offsetY
        val adjustedZ = originalZ - state.offsetZ
        // Rotating by -rotation about the pivot (positionX, positionZ) undoes the building's
        // rotation: rotation 90, pivot (0, 0) and adjusted point (10, 0) give cos 0 and sin -1, so
        // (0, -10), and yaw drops by 90; Y is only offset.
        val degrees = -state.rotation
        val radians = Math.toRadians(degrees.toDouble())
        val cosAngle = Math.cos(radians).toFloat()
        val sinAngle = Math.sin(radians).toFloat()
        val cx = state.positionX
        val cz = state.positionZ
        val relX = adjustedX - cx
        val relZ = adjustedZ - cz
        val rotatedX = cx + (relX * cosAngle - relZ * sinAngle)
        val rotatedZ = cz + (relZ * cosAngle + relX * sinAngle)
        val adjustedYaw = originalYaw - state.rotation
        camera.setPosition(rotatedX, adjustedY, rotatedZ)
        camera.setAngles(adjustedYaw, camera.pitch)
        camera.updateView()
        val buildingOffsetX: Float
        val adjustedFinalZ: Float
        // When mirrored, the camera is mirrored about the pivot X and the fog X is read back from
        // it afterwards; Z keeps the rotated value.
        if (state.mirror) {
            val cx2 = state.positionX
            GlUtil.mirrorCamera(camera, cx2)
            buildingOffsetX = camera.position.values[0]
            adjustedFinalZ = rotatedZ
        } else {
            buildingOffsetX = rotatedX
            adjustedFinalZ = rotatedZ
        }
        GLES20.glUniform4f(manager.fogCameraPosition, buildingOffsetX, adjustedY, adjustedFinalZ, 0f)
        // Fog radii are 512 per unit of view distance, widened along the longer screen axis: view
        // distance 4 gives 2048, aspect 2 gives 2048 by 4096, and aspect 0.5 gives 4096 by 2048.
        val range = building.viewDistance * 512
        val aspect = camera.aspect
        val rangeX = if (aspect > 1f) range else range / aspect
        val rangeY = if (aspect > 1f) range * aspect else range
        GLES20.glUniform2f(manager.fogRadiuses, rangeX, rangeY)
        // Computed from the moved camera, so the building and footprint share the local frame.
        camera.computeViewProjection(building.viewProjection)
        GLES20.glUniformMatrix4fv(
            manager.fogProjViewTrans,
            1,
            false,
            camera.toBuffer(building.viewProjection),
        )
        // A reflection reverses triangle winding, so front faces count as clockwise while
        // mirrored; the finally block restores counter-clockwise even if render throws.
        val frontFace = if (state.mirror) GLES20.GL_CW else GLES20.GL_CCW
        GLES20.glFrontFace(frontFace)
        try {
            building.render(camera)
        } finally {
            GLES20.glFrontFace(GLES20.GL_CCW)
        }
        // Draw the building's footprint as a translucent quad with an outline
        if (program != 0 && triangleBuffer != null && lineBuffer != null) {
            val program = program
            if (program != 0 && GLES20.glIsProgram(program)) {
                // Capture currently bound program (important to restore later)
                val currentProgram = IntArray(1)
                GLES20.glGetIntegerv(GLES20.GL_CURRENT_PROGRAM, currentProgram, 0)
                GLES20.glUseProgram(program)
                // With no buffer bound, the attribute pointers below read the client-side
                // FloatBuffers; with one bound they would be taken as offsets into it.
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
                GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)
                val vPos = GLES20.glGetAttribLocation(program, "vPosition")
                val uMVP = GLES20.glGetUniformLocation(program, "uMVPMatrix")
                val uColor = GLES20.glGetUniformLocation(program, "uColor")
                // A lookup of -1 skips the draw, but the earlier program is still restored below.
                if (vPos != -1 && uMVP != -1 && uColor != -1) {
                    val mvpMatrix = camera.toBuffer(building.viewProjection)
                    mvpMatrix.position(0)
                    GLES20.glUniformMatrix4fv(uMVP, 1, false, mvpMatrix)
                    GLES20.glEnableVertexAttribArray(vPos)
                    // Culling and depth test are off so the footprint shows through the building
                    // and from either side; both are switched on afterwards whatever their state
                    // was before.
                    GLES20.glDisable(GLES20.GL_CULL_FACE)
                    GLES20.glDisable(GLES20.GL_DEPTH_TEST)
                    GLES20.glEnable(GLES20.GL_BLEND)
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
                    // Draw triangles
                    GLES20.glUniform4f(uColor, 1f, 0f, 0f, 0.33f)
                    // put in buildGeometry left the position at the end, and GL reads from the
                    // buffer's current position.
                    triangleBuffer?.position(0)
                    GLES20.glVertexAttribPointer(
                        vPos,
                        3,
                        GLES20.GL_FLOAT,
                        false,
                        3 * 4,
                        triangleBuffer,
                    )
                    // Six vertices, the two triangles buildGeometry wrote.
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6)
                    // Draw outline
                    GLES20.glUniform4f(uColor, 1f, 0f, 0f, 1.0f)
                    val currentLineBuffer = lineBuffer
                    currentLineBuffer?.position(0)
                    GLES20.glVertexAttribPointer(
                        vPos,
                        3,
                        GLES20.GL_FLOAT,
                        false,
                        3 * 4,
                        currentLineBuffer,
                    )
                    GLES20.glLineWidth(5f)
                    // Eight vertices, read as four separate edge pairs.
                    GLES20.glDrawArrays(GLES20.GL_LINES, 0, 8)
                    GLES20.glDisable(GLES20.GL_BLEND)
                    GLES20.glEnable(GLES20.GL_CULL_FACE)
                    GLES20.glEnable(GLES20.GL_DEPTH_TEST)
                    GLES20.glDisableVertexAttribArray(vPos)
                }
                // Switches back only to a different program that is still valid.
                if (currentProgram[0] != 0 &&
                    currentProgram[0] != program &&
                    GLES20.glIsProgram(currentProgram[0])
                ) {
                    GLES20.glUseProgram(currentProgram[0])
                }
            }
        }
        // Returns the camera and fog position to world space so later drawing starts from the real
        // view.
        camera.setPosition(originalX, originalY, originalZ)
        camera.setAngles(originalYaw, camera.pitch)
        camera.updateView()
        GLES20.glUniform4f(manager.fogCameraPosition, originalX, originalY, originalZ, 0f)
        val sync = placement
        if (sync != null) {
            sync.offsetX = state.offsetX
            sync.offsetZ = state.offsetZ
            sync.rotation = state.rotation
        }
    }

    /**
     * Lays the rectangle on y 0 with coordinates scaled by 32 and 1 unit of padding per side; the
     * vertex counts must match onUpdate's draws of 6 and 8.
     */
    fun buildGeometry(minX: Float, minZ: Float, maxX: Float, maxZ: Float) {
        val scale = 32f
        val left = minX * scale - 1f
        val right = maxX * scale + 1f
        val top = minZ * scale - 1f
        val bottom = maxZ * scale + 1f
        // Two triangles, (left-top, right-top, right-bottom) and (left-top, right-bottom,
        // left-bottom), cover the rectangle; culling is off when drawn, so winding does not
        // matter.
        val triangleVertices = floatArrayOf(
            left,
            0f,
            top,
            right,
            0f,
            top,
            right,
            0f,
            bottom,
            left,
            0f,
            top,
            right,
            0f,
            bottom,
            left,
            0f,
            bottom,
        )
        // Each consecutive pair is one edge: top, right, bottom, then left.
        val lineVertices = floatArrayOf(
            left,
            0f,
            top,
            right,
            0f,
            top,
            right,
            0f,
            top,
            right,
            0f,
            bottom,
            right,
            0f,
            bottom,
            left,
            0f,
            bottom,
            left,
            0f,
            bottom,
            left,
            0f,
            top,
        )
        triangleBuffer = ByteBuffer.allocateDirect(triangleVertices.size * 4)
            .order(
                ByteOrder.nativeOrder(),
            ).asFloatBuffer()
            .put(triangleVertices)
        lineBuffer = ByteBuffer.allocateDirect(lineVertices.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(lineVertices)
        // onUpdate checks the result again with glIsProgram before drawing.
        if (program == 0) {
            val vertexShaderCode = "uniform mat4 uMVPMatrix; attribute vec4 vPosition; void main() { gl_Position = uMVPMatrix * vPosition; }"
            val fragmentShaderCode = "precision mediump float; uniform vec4 uColor; void main() { gl_FragColor = uColor; }"
            program = GlUtil.createProgram(vertexShaderCode, fragmentShaderCode)
        }
    }

    companion object {
        @JvmStatic
        fun bindTouch(screen: PlacingScreen2D, button: ImageButton, onPress: () -> Unit, onRelease: () -> Unit) {
            button.setOnTouchListener(
                PressHoldTouchListener(
                    false,
                    {
                        screen.holdTime = 0f
                        screen.stepTimer = 0f
                        onPress()
                    },
                    onRelease,
                )
            )
        }
    }

}
