/*
 * Drives an interactive preview of a building. onAttach measures the building's block bounds,
 * builds grid line vertices, and derives the default camera focus, distance and render radius,
 * restoring any saved Bundle once. Each onUpdate frame clamps the building centre to the camera,
 * sets vertical cutoff uniforms from the selected layer range, renders the building, then draws
 * the grid overlay with a lazily created program and buffer. Layer and picture-in-picture changes
 * all go through setLayerRange and applyPendingRange. These run at most one building reload at a
 * time, with completions and retries posted to the main-looper handler, while view work is sent
 * through runOnUiThread.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.opengl.GLES20
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.talderex.buildingsformcpe.R
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * savedState is read once, in onAttach, and then cleared so a later attach starts from computed
 * defaults.
 */
class BuildingViewerScreen(
    @JvmField val building: Building,
    @JvmField val layerBounds: SceneCamera,
    var savedState: Bundle?
) : TouchInputController() {
    companion object {
        /**
         * View ids gathered into controlViews in onAttach; setPictureInPicture hides every one
         * found while picture-in-picture is on and shows them again when it ends.
         */
        @JvmField
        val REVIEW_VIEW_IDS = intArrayOf(
            R.id.editorHeightPanel,
            R.id.reviewPipLayerPanel,
            R.id.reviewForwardBtn,
            R.id.reviewBackBtn,
            R.id.reviewLeftBtn,
            R.id.reviewRightBtn,
            R.id.reviewUpBtn,
            R.id.reviewDownBtn,
            R.id.reviewPlacementSettingsBtn,
            R.id.reviewPictureInPictureBtn,
            R.id.reviewInstallAddonBtn,
            R.id.reviewCancelBtn,
            R.id.reviewDoneBtn,
            R.id.reviewEditBtn,
            R.id.reviewPipLayerIndicator
        )

        /**
         * Counts how many windows of width area are needed to cover length, where consecutive
         * windows overlap by 64 (the step is never below 32). Example: length 2000, area 1301.3334
         * gives step 1237.3334, ceil(698.67 / 1237.33) = 1, so 2 segments; length 500 gives 1.
         */
        @JvmStatic
        fun countSegments(length: Float, area: Float): Int {
            if (length <= area) return 1
            val step = (area - 64f).coerceAtLeast(32f)
            return 1 + ceil((length - area) / step).toInt()
        }
    }

    var extentX = 0f
    var extentZ = 0f
    var boundsMinX = 0
    var boundsMaxX = 0
    var boundsMinZ = 0
    var boundsMaxZ = 0
    /**
     * Read from the "layer_grid_enabled_v1" preference in onAttach; the grid is drawn only when
     * this is set and a review or editor layer view is active.
     */
    var layerGridEnabled = false
    @JvmField @Volatile var reviewActive = false
    /**
     * 0 means the whole-footprint overview; 1..areaCount pick one tile of the top-down grid laid
     * out by layoutAreaCamera.
     */
    @Volatile var areaIndex = 0
    var pivotX = 0f
    var pivotZ = 0f
    @JvmField var focusX = 0f
    @JvmField var focusY = 0f
    @JvmField var focusZ = 0f
    /**
     * Camera pose restored from saved state, or null; set on the GL thread in onAttach.
     */
    @JvmField @Volatile var previewCamera: PlacementCameraVisualState? = null
    var viewMode: PreviewViewMode? = null
    @JvmField var hasLayers = false
    @JvmField var layerSeekBar: SeekBar? = null
    /**
     * Minor grid line vertices first, then the major and edge lines, two floats (x, z) per vertex.
     */
    var gridVertices: FloatBuffer? = null
    /**
     * Number of vertices (not lines) in the minor part of gridVertices; the major part starts at
     * this vertex index.
     */
    var gridLineCount = 0
    var overlayLineCount = 0
    var gridBuffer = 0
    var gridProgram = 0
    /**
     * False whenever gridVertices or gridBuffer is new, so onUpdate uploads the data once before
     * drawing.
     */
    var gridUploaded = false
    /**
     * The latest requested layer range not yet loaded; replaced by each setLayerRange call and
     * cleared once a reload for exactly that object finishes.
     */
    var pendingRange: GeometryBounds? = null
    var gestureActive = false
    /**
     * True while a building reload started by applyPendingRange is in flight; blocks a second
     * launch until the completion callback clears it.
     */
    var rangeUpdatePending = false
    var footprint = 0f
    @JvmField var resumed = false
    @JvmField var defaultFocusY = 0f
    var paused = false
    var defaultFocusX = 0f
    var defaultFocusZ = 0f
    /** The review controls (REVIEW_VIEW_IDS) of the attached activity, hidden while picture-in-picture shows. */
    var controlViews: List<View>? = null

    val buttonGroup = FlyingControlIds(
        R.id.reviewForwardBtn,
        R.id.reviewBackBtn,
        R.id.reviewLeftBtn,
        R.id.reviewRightBtn,
        R.id.reviewUpBtn,
        R.id.reviewDownBtn
    )
    var radius = 350f
    /**
     * Int.MIN_VALUE marks "not set yet"; computeLayerState falls back to the bottom crop layer in
     * that case.
     */
    @JvmField @Volatile var layer = Int.MIN_VALUE
    /**
     * Layer last chosen in the orbit view, kept so re-entering picture-in-picture in 3D returns to
     * it.
     */
    @JvmField var layer3d = Int.MIN_VALUE
    @JvmField var layerBottom = Int.MIN_VALUE
    @JvmField var layerTop = Int.MIN_VALUE
    /** The editor exposure event of the review was logged (once per screen). */
    @JvmField var wasActive = false
    /**
     * In top-down view, decides whether previous/next move through layers or through areas.
     */
    @Volatile var controlsMode = EditMode.LAYER
    @JvmField @Volatile var viewModeCurrent = PreviewViewMode.ORBIT_3D
    var columns = 1
    var rows = 1
    var areaCount = 1
    /**
     * Orthographic half height for the overview; recomputed in setPictureInPicture from the
     * footprint.
     */
    var areaSize = 64f
    @JvmField var pitch = -30f
    @JvmField var yawDefault = 90f
    @JvmField @Volatile var yaw = 90f
    var radiusDefault = 350f
    @JvmField var radiusCurrent = 350f
    /**
     * Attribute and uniform locations of gridProgram; -1 until looked up, and reset to -1 by
     * releaseGrid so the program is rebuilt.
     */
    var overlayLocation = -1
    var overlayMvpLocation = -1
    var overlayLayerLocation = -1
    var overlayColorLocation = -1
    /**
     * Layer range that the building last finished loading; applyPendingRange compares requests
     * with it to skip redundant reloads.
     */
    @Volatile var lastLayerLow = Int.MIN_VALUE
    @Volatile var lastLayerHigh = Int.MIN_VALUE

    @JvmField val handler = Handler(Looper.getMainLooper())
    val debouncedRangeTask = DeferredEditorTask(this, 0)
    val cameraRefreshTask = DeferredEditorTask(this, 1)
    @JvmField val layerRefreshTask = DeferredRunnable(this, 0)

    override fun onInitialize() {
        gridBuffer = 0
        gridProgram = 0
        overlayLocation = -1
        overlayMvpLocation = -1
        overlayLayerLocation = -1
        overlayColorLocation = -1
        gridUploaded = false
        // GL handles from a previous context are dropped without deletion so onUpdate recreates
        // them in the new one.
        building.rebuild(false)
    }

    override fun onDispose() {
        resetPreview()
        releaseGrid()
        gridVertices = null
        building.dispose(true)
    }

    /**
     * Runs where GL calls are valid. It renders the building clipped to the active layer range,
     * then overlays the grid at the selected layer.
     */
    override fun onUpdate(delta: Float, frame: FrameContext) {
        val program = ErrorClassifier.currentResourcesManager()
        clampFocus(frame.camera)
        frame.camera.computeViewProjection(building.viewProjection)
        // Read once, because layer is volatile and may change on another thread during the frame.
        val gridLayer = layer
        val range = computeLayerRange()
        // Once the requested layer range is loaded, no vertical clipping is needed.
        val unloadAll = (reviewActive || hasLayers) &&
                !building.launchPending.get() &&
                lastLayerLow == range.bottom.toInt() &&
                lastLayerHigh == range.top.toInt()
        // Cutoffs are in scaled units, 32 per layer. Example: range 3..5 gives 96 to 192, or 97 to
        // 192 in top-down view, so only the selected layer's own slab passes. Without review or
        // layers, the crop depths set in onAttach apply.
        val minLayer = if (unloadAll) -200000f else when {
            reviewActive || hasLayers -> range.bottom * 32f + if (viewModeCurrent == PreviewViewMode.TOP_DOWN_2D) 1f else 0f
            else -> minDepth
        }
        val maxLayer = if (unloadAll) 200000f else when {
            reviewActive || hasLayers -> (range.top + 1) * 32f
            else -> maxDepth
        }
        GLES20.glUniform1f(program.litPlayerRadius, building.viewDistance)
        GLES20.glUniform1f(program.litCutoffBottom, minLayer)
        GLES20.glUniform1f(program.litCutoffTop, maxLayer)
        GLES20.glUniformMatrix4fv(program.litProjViewTrans, 1, false, frame.camera.toBuffer(building.viewProjection))
        building.render(frame.camera)
        // Cutoffs are reset after the building draw so nothing drawn later with this program is
        // clipped.
        GLES20.glUniform1f(program.litCutoffBottom, -200000f)
        GLES20.glUniform1f(program.litCutoffTop, 200000f)

        val canDrawLayerGrid = layerGridEnabled && (reviewActive || hasLayers)
        if (canDrawLayerGrid) {
            // Places the grid 0.35 above the top face of the selected layer; the shader below also
            // pulls depth slightly toward the camera, so the lines are not hidden by that face.
            val gridY = (gridLayer + 1) * 32f + 0.35f
            if (gridLineCount + overlayLineCount != 0) {
                val vertices = gridVertices
                if (vertices != null) {
                    if (gridProgram == 0) {
                        val vertex = "attribute vec2 a_gridXZ;\n" +
                                "uniform mat4 u_mvp;\n" +
                                "uniform float u_layerY;\n" +
                                "void main() {\n" +
                                "    vec4 clip = u_mvp * vec4(a_gridXZ.x, u_layerY, a_gridXZ.y, 1.0);\n" +
                                "    clip.z -= 0.0003 * clip.w;\n" +
                                "    gl_Position = clip;\n" +
                                "}"
                        val fragment = "precision mediump float;\n" +
                                "uniform vec4 u_color;\n" +
                                "void main() {\n" +
                                "    gl_FragColor = u_color;\n" +
                                "}"
                        // A zero id returns from the frame, so program creation is retried on the
                        // next frame.
                        gridProgram = GlUtil.createProgram(vertex, fragment)
                        if (gridProgram == 0) return
                        overlayLocation = GLES20.glGetAttribLocation(gridProgram, "a_gridXZ")
                        overlayMvpLocation = GLES20.glGetUniformLocation(gridProgram, "u_mvp")
                        overlayLayerLocation = GLES20.glGetUniformLocation(gridProgram, "u_layerY")
                        overlayColorLocation = GLES20.glGetUniformLocation(gridProgram, "u_color")
                    }
                    // Any missing attribute or uniform skips the overlay instead of drawing with
                    // invalid locations.
                    if (overlayLocation < 0 || overlayMvpLocation < 0 || overlayLayerLocation < 0 || overlayColorLocation < 0) return
                    if (gridBuffer == 0) {
                        val buffers = IntArray(1)
                        GLES20.glGenBuffers(1, buffers, 0)
                        gridBuffer = buffers[0]
                        gridUploaded = false
                    }
                    if (gridBuffer == 0) return
                    // Uploads the whole buffer (capacity × 4 bytes); position is rewound first so
                    // GL reads from the start.
                    if (!gridUploaded) {
                        (vertices as Buffer).position(0)
                        GLES20.glBindBuffer(34962, gridBuffer)
                        GLES20.glBufferData(34962, vertices.capacity() * 4, vertices, 35044)
                        GLES20.glBindBuffer(34962, 0)
                        gridUploaded = true
                    }
                    val gridProgramId = gridProgram
                    if (gridProgramId == 0 || !GLES20.glIsProgram(gridProgramId)) return
                    val saved = IntArray(1)
                    // Saves the program that is bound now, so it can be restored after the overlay
                    // and the caller's GL state stays intact.
                    GLES20.glGetIntegerv(35725, saved, 0)
                    GLES20.glUseProgram(gridProgramId)
                    GLES20.glBindBuffer(34962, gridBuffer)
                    GLES20.glEnableVertexAttribArray(overlayLocation)
                    // Two floats per vertex, stride 8 bytes, read from the bound buffer at offset
                    // 0.
                    GLES20.glVertexAttribPointer(overlayLocation, 2, 5126, false, 8, 0)
                    val matrix = frame.camera.toBuffer(building.viewProjection)
                    (matrix as Buffer).position(0)
                    GLES20.glUniformMatrix4fv(overlayMvpLocation, 1, false, matrix)
                    GLES20.glUniform1f(overlayLayerLocation, gridY)
                    GLES20.glEnable(2929)
                    GLES20.glDepthFunc(515)
                    // Depth testing stays on so the building can hide lines, but depth writes are
                    // off so the translucent lines never hide anything drawn after them.
                    GLES20.glDepthMask(false)
                    GLES20.glEnable(3042)
                    GLES20.glBlendFunc(770, 771)
                    GLES20.glLineWidth(1f)
                    // Minor lines are drawn in a faint blue, then major and edge lines in orange,
                    // starting at vertex gridLineCount of the same buffer.
                    if (gridLineCount > 0) {
                        GLES20.glUniform4f(overlayColorLocation, 0.78f, 0.91f, 1f, 0.48f)
                        GLES20.glDrawArrays(1, 0, gridLineCount)
                    }
                    if (overlayLineCount > 0) {
                        GLES20.glUniform4f(overlayColorLocation, 1f, 0.76f, 0.22f, 0.9f)
                        GLES20.glDrawArrays(1, gridLineCount, overlayLineCount)
                    }
                    GLES20.glLineWidth(1f)
                    GLES20.glDisable(3042)
                    GLES20.glDepthMask(true)
                    GLES20.glDepthFunc(513)
                    GLES20.glDisableVertexAttribArray(overlayLocation)
                    GLES20.glBindBuffer(34962, 0)
                    // Restores the earlier program only if it was a real, different program.
                    if (saved[0] != 0 && saved[0] != gridProgramId && GLES20.glIsProgram(saved[0])) {
                        GLES20.glUseProgram(saved[0])
                    }
                }
            }
        }
    }

    override fun onDetach() {
        resetPreview()
        layerSeekBar?.setOnSeekBarChangeListener(null)
        layerSeekBar = null
        // releaseGrid makes GL calls, so it is queued to the GL thread; the view change goes to
        // the UI thread.
        runOnGlThread { releaseGrid() }
        runOnUiThread { (it as MainActivity).findViewById<View?>(R.id.reviewPipLayerIndicator)?.visibility = View.GONE }
    }

    override fun onPause() {
        paused = true
        // Pending deferred tasks are dropped so none runs while paused; applyPendingRange also
        // refuses to run until onResume clears paused.
        handler.removeCallbacks(layerRefreshTask)
        handler.removeCallbacks(debouncedRangeTask)
        handler.removeCallbacks(cameraRefreshTask)
        building.setPaused(true)
    }

    override fun onResume() {
        paused = false
        building.setPaused(false)
        val range = computeLayerRange()
        // With a review or editor layers, the range follows the selected layer; otherwise it is
        // the full crop. The reload is skipped when that range is already loaded.
        val low = if (reviewActive || hasLayers) range.bottom.toInt() else layerBounds.resolveCropBottom(building)
        val high = if (reviewActive || hasLayers) range.top.toInt() else layerBounds.resolveCropTop(building)
        if (low == lastLayerLow && high == lastLayerHigh) return
        setLayerRange(low, high)
    }

    /**
     * Sets up the preview for the activity: reads preferences, measures bounds, builds the grid,
     * derives camera defaults and render radius, restores saved state, then hands camera and UI
     * setup to the GL and UI threads.
     */
    override fun onAttach(activity: MainActivity) {
        resumed = true
        paused = false
        viewModeCurrent = if (activity.getSharedPreferences("placement_settings", Context.MODE_PRIVATE)
                .getString("picture_in_picture_view_mode_v1", "3d") == "2d"
        ) PreviewViewMode.TOP_DOWN_2D else PreviewViewMode.ORBIT_3D
        hasLayers = activity.isInEditorMode()
        controlViews = REVIEW_VIEW_IDS.map { activity.findViewById<View?>(it) }.filterNotNull()
        layerGridEnabled = activity.getSharedPreferences("placement_settings", Context.MODE_PRIVATE)
            .getBoolean("layer_grid_enabled_v1", true)
        building.is2D = false
        building.setPaused(false)
        building.sectionsDirty = false

        val minX = building.minX()
        val maxX = building.maxX()
        val minZ = building.minZ()
        val maxZ = building.maxZ()
        boundsMinX = minX
        boundsMaxX = maxX
        boundsMinZ = minZ
        boundsMaxZ = maxZ
        val fullBottom = building.minY()
        val fullTop = building.maxY()
        // The crop is first reset to the full height of the building, and the resolved crop then
        // becomes the building's vertical bounds and the already-loaded range.
        layerBounds.setCrop(building, fullBottom, fullTop)
        val cropBottom = layerBounds.resolveCropBottom(building)
        val cropTop = layerBounds.resolveCropTop(building)
        building.minY = cropBottom
        building.maxY = cropTop
        lastLayerLow = cropBottom
        lastLayerHigh = cropTop
        val bottomY = cropBottom * 32f
        minDepth = bottomY
        maxDepth = (cropTop + 1) * 32f
        layerBottom = cropBottom
        layerTop = cropTop
        val current = layer
        // A selected layer outside the new crop falls back to the bottom layer; layer3d is clamped
        // only if it was ever set.
        if (cropBottom > current || current > cropTop) layer = layerBottom
        if (layer3d != Int.MIN_VALUE) layer3d = layer3d.coerceIn(layerBottom, layerTop)

        val floorVertices = ArrayList<Float>()
        val layerVertices = ArrayList<Float>()
        val left = minX * 32f
        val right = (maxX + 1) * 32f
        val front = minZ * 32f
        val back = (maxZ + 1) * 32f
        // Major lines every 16 blocks and on the outer edges.
        var x = minX
        while (x <= maxX + 1) {
            val target = if ((x - minX == 0) || x == maxX + 1 || (x - minX) % 16 == 0) layerVertices else floorVertices
            target.add(x * 32f)
            target.add(front)
            target.add(x * 32f)
            target.add(back)
            x++
        }
        var z = minZ
        while (z <= maxZ + 1) {
            val target = if ((z - minZ == 0) || z == maxZ + 1 || (z - minZ) % 16 == 0) layerVertices else floorVertices
            target.add(left)
            target.add(z * 32f)
            target.add(right)
            target.add(z * 32f)
            z++
        }
        // A direct buffer in native byte order, as glBufferData needs; the minor lines are written
        // first to match the draw offsets in onUpdate.
        val buffer = ByteBuffer.allocateDirect((layerVertices.size + floorVertices.size) * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
        floorVertices.forEach { buffer.put(it) }
        layerVertices.forEach { buffer.put(it) }
        (buffer as Buffer).position(0)
        gridVertices = buffer
        // Four floats per line and two per vertex, so this is twice the number of lines.
        gridLineCount = floorVertices.size / 2
        overlayLineCount = layerVertices.size / 2
        gridUploaded = false

        val centerX = (minX + maxX + 1) / 2f * 32f
        val centerZ = (minZ + maxZ + 1) / 2f * 32f
        defaultFocusX = centerX
        defaultFocusZ = centerZ
        pivotX = centerX
        pivotZ = centerZ
        focusX = centerX
        focusZ = centerZ
        val spanX = (maxX - minX + 1) * 32f
        val spanZ = (maxZ - minZ + 1) * 32f
        extentX = spanX
        extentZ = spanZ
        footprint = max(spanX, spanZ)
        // Example: a 64 × 64 block footprint gives span 2048. Twenty layers give 20 × 32 × 0.45 =
        // 288. radius = max(350, min(2048 × 0.78, 12000)) = 1597.44, and defaultFocusY = min(288,
        // max(716.8, 512)) + bottomY = 288 + bottomY.
        val verticalExtent = (cropTop - cropBottom + 1) * 32f * 0.45f
        radius = max(350f, min(max(footprint, verticalExtent) * 0.78f, 12000f))
        val initialRadius = radius
        defaultFocusY = min(verticalExtent, max(footprint * 0.35f, 512f)) + bottomY
        val initialFocusY = defaultFocusY
        // The orbit starts looking along the longer horizontal side: yaw 90 when X is at least as
        // wide as Z, else 180.
        yawDefault = if (spanX >= spanZ) 90f else 180f
        yaw = yawDefault
        radiusDefault = max(350f, min(footprint * 0.78f, 12000f))
        radiusCurrent = radiusDefault

        val footprintDiagonal = sqrt(extentZ * extentZ + extentX * extentX)
        // Radius needed to cover the footprint and the orbit distance. For the 64 × 64 example,
        // the diagonal is 2896.3, so max(ceil(5.66) + 2, ceil(6.77) + 1) = 8.
        val areaRadius = max(
            ceil(footprintDiagonal / 512f) + 2f,
            ceil((footprintDiagonal * 0.5f + radius) / 450f) + 1f
        )
        val radiusSetting = PlacementSettingsUi.getRenderRadiusSetting(activity)
        val requestedRadius = activity.computeRenderRadius(false)
        var renderRadius = PlacementSettingsUi.getRenderRadiusMax(activity)
        // A user setting wins outright. Otherwise the larger of the activity's radius and
        // areaRadius is used, unless it exceeds the configured maximum, in which case the maximum
        // stays.
        if (radiusSetting != null) {
            renderRadius = radiusSetting.toFloat()
        } else {
            val candidate = max(requestedRadius, areaRadius)
            if (!(candidate > renderRadius)) renderRadius = candidate
        }
        building.viewDistance = renderRadius

        var pose: PlacementCameraVisualState? = null
        val saved = savedState
        if (saved != null) {
            savedState = null
            layer = saved.getInt("layer", layerBottom).coerceIn(layerBottom, layerTop)
            val savedLayer3d = saved.getInt("layer_3d", Int.MIN_VALUE)
            layer3d = if (savedLayer3d != Int.MIN_VALUE) savedLayer3d.coerceIn(layerBottom, layerTop) else savedLayer3d
            areaIndex = saved.getInt("area", 0)
            controlsMode = EditMode.values().firstOrNull { it.name == saved.getString("controls") } ?: EditMode.LAYER
            viewMode = PreviewViewMode.values().firstOrNull { it.name == saved.getString("mode") }
            focusX = saved.getFloat("focus_x", defaultFocusX)
            focusY = saved.getFloat("focus_y", defaultFocusY)
            focusZ = saved.getFloat("focus_z", defaultFocusZ)
            yaw = saved.getFloat("yaw", yawDefault)
            pitch = saved.getFloat("pitch", -30f)
            radiusCurrent = saved.getFloat("radius", radiusDefault)
            val bundle = saved.getBundle("preview_camera")
            if (bundle != null) {
                val values = bundle.getFloatArray("pose")
                // A pose is accepted only from exactly eight finite floats; anything else leaves
                // pose null and the default framing is used.
                if (values != null && values.size == 8 && values.all { it.isFinite() }) {
                    pose = PlacementCameraVisualState(
                        values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7],
                        bundle.getBoolean("boosted"), bundle.getBoolean("orthographic"),
                        if (bundle.containsKey("half_height")) bundle.getFloat("half_height") else null
                    )
                }
            }
        }
        if (hasLayers) refreshCamera()
        val restoredPose = pose
        // Camera fields used by applyCamera are finalized on the GL thread. Without a restored
        // pose, focus returns to the footprint centre and the radius is raised to at least
        // initialRadius, capped at 12000.
        runOnGlThread { renderer ->
            if (restoredPose == null) {
                focusX = centerX
                focusY = initialFocusY
                focusZ = centerZ
                radiusCurrent = max(radiusCurrent, min(initialRadius, 12000f))
            }
            previewCamera = restoredPose
            applyCamera((renderer as EngineRenderer).camera)
        }
        runOnUiThread { updateLayerLabel(it as MainActivity) }
        // The review's own controls: done, cancel, edit, add-on and the layer slider.
        runOnUiThread(ReviewScreenAction(this, 0))
    }

    /**
     * Positions the camera from the current view mode. Orbit places the eye radiusCurrent away
     * from the focus along yaw and pitch. Top-down looks straight down orthographically from above
     * the selected layer at the area pivot.
     */
    fun applyCamera(camera: Camera) {
        when (viewModeCurrent) {
            PreviewViewMode.ORBIT_3D -> {
                val angle = pitch
                val horizontal = Math.toRadians(yaw.toDouble())
                val vertical = Math.toRadians(angle.toDouble())
                // Example: pitch -30, yaw 90, radius 350. The horizontal distance is 303.1, all on
                // Z, so eyeZ = focusZ - 303.1, eyeX = focusX and eyeY = focusY + 175.
                val eyeX = focusX - cos(vertical) * (cos(horizontal) * radiusCurrent)
                val eyeY = focusY - sin(vertical) * radiusCurrent
                val eyeZ = focusZ - cos(vertical) * (sin(horizontal) * radiusCurrent)
                camera.dirty = false
                camera.orthographic = false
                camera.orthoHeight = null
                camera.fovDegrees = 67f
                camera.setPosition(eyeX.toFloat(), eyeY.toFloat(), eyeZ.toFloat())
                camera.setAngles(yaw, angle)
                camera.updateDirection()
                camera.updateView()
            }
            PreviewViewMode.TOP_DOWN_2D -> {
                val wideArea = extentX >= extentZ
                // A selected tile uses a fixed half height of 384; the overview uses areaSize so
                // the whole footprint fits.
                val halfHeight = if (areaIndex != 0 && areaCount > 1) 384f else areaSize
                val height = (layer + 1) * 32f + 256f
                camera.dirty = false
                camera.orthographic = true
                camera.orthoHeight = halfHeight
                camera.setPosition(pivotX, height, pivotZ)
                camera.setAngles(if (wideArea) 90f else 180f, -90f)
                camera.updateDirection()
                camera.updateView()
            }
        }
    }

    /**
     * Gives the layer span to display. Top-down shows only the selected layer. Orbit shows
     * everything from the lowest layer up to it. Example: bottom 2, top 10, layer 12 clamps to 10,
     * giving 2..10 in orbit and 10..10 top-down.
     */
    fun computeLayerRange(): LayerRange {
        val requestedViewMode = viewModeCurrent
        val low = layerBottom
        val high = layerTop
        val current = layer
        val lowest = min(low, high)
        val selected = current.coerceIn(lowest, max(low, high))
        return when (requestedViewMode) {
            PreviewViewMode.TOP_DOWN_2D -> LayerRange(selected.toFloat(), selected.toFloat())
            PreviewViewMode.ORBIT_3D -> LayerRange(lowest.toFloat(), selected.toFloat())
        }
    }

    /**
     * Clears the review flags, queued deferred tasks and any pending range, so no deferred work
     * follows a detach or dispose.
     */
    fun resetPreview() {
        resumed = false
        paused = false
        handler.removeCallbacks(layerRefreshTask)
        handler.removeCallbacks(debouncedRangeTask)
        handler.removeCallbacks(cameraRefreshTask)
        pendingRange = null
        reviewActive = false
    }

    /**
     * Reports the selected layer and layer count counted from 1, plus whether moving down or up is
     * possible. Example: bottom 4, top 9, layer 6 gives 3 of 6, both moves allowed.
     */
    fun computeLayerState(): PipLayerState {
        val bottom = layerBottom.takeIf { it != Int.MIN_VALUE } ?: layerBounds.resolveCropBottom(building)
        val top = layerTop.takeIf { it != Int.MIN_VALUE } ?: layerBounds.resolveCropTop(building)
        val selected = layer.takeIf { it != Int.MIN_VALUE }?.coerceIn(bottom, top) ?: bottom
        return PipLayerState(
            selected - bottom + 1,
            top - bottom + 1,
            selected > bottom,
            selected < top
        )
    }

    /**
     * Moves the selected layer by delta, within the crop, only during a review. A move that hits a
     * limit changes nothing and triggers no reload.
     */
    fun scrollLayer(activity: MainActivity, delta: Int) {
        if (!reviewActive || delta == 0) return
        val current = layer.coerceIn(layerBottom, layerTop)
        val next = (delta + current).coerceIn(layerBottom, layerTop)
        if (next == current) return
        layer = next
        if (viewModeCurrent == PreviewViewMode.ORBIT_3D) layer3d = next
        refreshCamera()
        runOnGlThread { applyCamera((it as EngineRenderer).camera) }
        updateIndicator(activity, show = true)
        activity.notifyViewChanged()
    }

    /**
     * Switches between picture-in-picture and the full review layout. On entry it chooses the view
     * mode, layer and area tiling, then schedules a camera refresh. On exit it restores the layer
     * range and shows the review buttons again.
     */
    fun setPictureInPicture(activity: MainActivity, enabled: Boolean) {
        val layerMode = EditMode.LAYER
        val orbitMode = PreviewViewMode.ORBIT_3D
        val topDownMode = PreviewViewMode.TOP_DOWN_2D
        // Clears touch state so a gesture in progress when the mode changes does not carry over.
        resetInput()
        activity.getSurfaceView().setFingersOnScreen(0)
        val views = controlViews
        if (views != null) {
            for (view in views) {
                view.isPressed = false
                view.visibility = if (enabled) View.GONE else View.VISIBLE
            }
        }
        if (enabled) {
            PlacementSettingsUi.pendingRefresh = false
            runCatching { PlacementSettingsUi.popup?.dismiss() }
            PlacementSettingsUi.popup = null
            // First entry into a review. An entry while one is already active keeps the current
            // layer and area choices.
            if (!reviewActive) {
                layerBottom = layerBounds.resolveCropBottom(building)
                layerTop = layerBounds.resolveCropTop(building)
                viewModeCurrent = if (activity.getSharedPreferences("placement_settings", Context.MODE_PRIVATE)
                        .getString("picture_in_picture_view_mode_v1", "3d") == "2d"
                ) topDownMode else orbitMode
                val hasLayer3d = layer3d != Int.MIN_VALUE
                val requestedLayer = if (viewModeCurrent == orbitMode && hasLayer3d) layer3d else layer
                val mode = viewModeCurrent
                val bottom = layerBottom
                val top = layerTop
                val low = min(bottom, top)
                val high = max(bottom, top)
                layer = when (mode) {
                    PreviewViewMode.TOP_DOWN_2D -> requestedLayer.coerceIn(low, high)
                    // Orbit reuses the remembered layer3d if there is one, else starts from the
                    // lowest layer so the whole building shows.
                    PreviewViewMode.ORBIT_3D -> if (hasLayer3d) requestedLayer.coerceIn(low, high) else low
                }
                if (viewModeCurrent == orbitMode) layer3d = layer
                if (viewModeCurrent == topDownMode) {
                    val previousArea = areaIndex
                    val previousMode = controlsMode
                    controlsMode = layerMode
                    val wideArea = extentX >= extentZ
                    // Example, wide case with extentX 2048 and extentZ 1024: max(544, max(594,
                    // 64)) / 0.88 ≈ 675. Columns = countSegments(2048, 1301.33) = 2 and rows =
                    // countSegments(1024, 704) = 2. That gives 4 areas, and since 675 > 384 the
                    // first tile is selected.
                    areaSize = max(
                        ((if (wideArea) extentZ else extentX) + 64f) * 0.5f,
                        max(((if (wideArea) extentX else extentZ) + 64f) / 3.5555556f, 64f)
                    ) / 0.88f
                    val longSide = if (extentX >= extentZ) extentX else extentZ
                    val shortSide = if (extentX >= extentZ) extentZ else extentX
                    columns = countSegments(longSide, 1301.3334f)
                    rows = countSegments(shortSide, 704f)
                    areaCount = columns * rows
                    if (areaCount > 1 && areaSize > 384f) {
                        areaIndex = 1
                    } else {
                        columns = 1
                        rows = 1
                        areaCount = 1
                        areaIndex = 0
                    }
                    layoutAreaCamera()
                    // Re-entering the same view mode restores the earlier area and controls mode;
                    // areaIndex may be 0..areaCount, where 0 is the overview.
                    if (viewMode == viewModeCurrent) {
                        areaIndex = previousArea.coerceIn(0, areaCount)
                        controlsMode = previousMode
                        layoutAreaCamera()
                    }
                } else if (viewMode != viewModeCurrent) {
                    controlsMode = layerMode
                    columns = 1
                    rows = 1
                    areaCount = 1
                    areaIndex = 0
                    focusX = defaultFocusX
                    focusY = defaultFocusY
                    focusZ = defaultFocusZ
                    pitch = -30f
                    yaw = yawDefault
                    radiusCurrent = radiusDefault
                }
                viewMode = viewModeCurrent
                reviewActive = true
                // Earlier deferred tasks are removed so only one camera refresh is queued, 180 ms
                // after entry.
                handler.removeCallbacks(layerRefreshTask)
                handler.removeCallbacks(debouncedRangeTask)
                handler.removeCallbacks(cameraRefreshTask)
                handler.postDelayed(cameraRefreshTask, 180L)
                runOnGlThread { applyCamera((it as EngineRenderer).camera) }
            } else if (Build.VERSION.SDK_INT >= 26 && activity.isInPictureInPictureMode) {
                handler.removeCallbacks(cameraRefreshTask)
                refreshCamera()
            }
            activity.beginViewChange()
            updateIndicator(activity, show = true)
            return
        }
        if (reviewActive) {
            reviewActive = false
            handler.removeCallbacks(cameraRefreshTask)
            // Editor layers keep following the selected layer; otherwise the full crop range is
            // reloaded.
            if (hasLayers) refreshCamera() else {
                setLayerRange(layerBounds.resolveCropBottom(building), layerBounds.resolveCropTop(building))
            }
            runOnGlThread { applyCamera((it as EngineRenderer).camera) }
        }
        updateIndicator(activity, show = false)
        activity.findViewById<View>(R.id.reviewPipLayerPanel).visibility = if (hasLayers) View.VISIBLE else View.GONE
        updateLayerLabel(activity)
        activity.findViewById<View?>(R.id.reviewCancelBtn)?.visibility = View.VISIBLE
        activity.findViewById<View?>(R.id.reviewDoneBtn)?.visibility = View.VISIBLE
        val editorMode = activity.isInEditorMode()
        activity.findViewById<View?>(R.id.reviewEditBtn)?.visibility = if (editorMode) View.GONE else View.VISIBLE
        activity.findViewById<View?>(R.id.reviewPictureInPictureBtn)?.visibility = View.GONE
        activity.findViewById<View?>(R.id.reviewInstallAddonBtn)?.visibility = if (editorMode) View.GONE else View.VISIBLE
        activity.findViewById<View?>(R.id.reviewPlacementSettingsBtn)?.visibility = View.GONE
    }

    /**
     * Describes the picture-in-picture controls. Orbit always reports layer stepping with a rotate
     * action. Top-down steps layers or areas according to controlsMode, and offers an area toggle
     * only when there is more than one area.
     */
    fun buildControls(): PipControlState {
        val layerState = computeLayerState()
        if (viewModeCurrent == PreviewViewMode.ORBIT_3D) return PipControlState(
            viewModeCurrent,
            EditMode.LAYER,
            0,
            1,
            layerState.canMovePrevious,
            layerState.canMoveNext,
            SelectionTool2.ROTATE_VIEW
        )
        val canMovePrevious: Boolean
        val canMoveNext: Boolean
        if (controlsMode == EditMode.LAYER) {
            canMovePrevious = layerState.canMovePrevious
            canMoveNext = layerState.canMoveNext
        } else {
            canMovePrevious = areaIndex > 0
            // Areas run 1..areaCount with 0 as the overview, so next is allowed up to the last
            // area.
            canMoveNext = areaIndex < areaCount
        }
        val totalAreas = areaCount
        return PipControlState(
            viewModeCurrent,
            controlsMode,
            areaIndex,
            totalAreas,
            canMovePrevious,
            canMoveNext,
            if (totalAreas > 1) SelectionTool2.TOGGLE_LAYER_AREA else SelectionTool2.NONE
        )
    }

    fun updateLayerLabel(activity: MainActivity) {
        val layerState = computeLayerState()
        val currentLayer = layerState.currentLayer
        val totalLayers = layerState.totalLayers
        val label = activity.getString(
            R.string.picture_in_picture_layer_status,
            currentLayer,
            totalLayers
        )
        layerSeekBar?.let { seekBar ->
            seekBar.progress = currentLayer - 1
            seekBar.contentDescription = label
        }
        activity.findViewById<TextView>(R.id.reviewPipLayerLabel).text = label
    }

    /**
     * Must run with the GL context current. It deletes the overlay buffer and program, then resets
     * every handle and location so onUpdate rebuilds them from scratch.
     */
    fun releaseGrid() {
        val buffer = gridBuffer
        if (buffer != 0 && GLES20.glIsBuffer(buffer)) {
            GLES20.glDeleteBuffers(1, intArrayOf(gridBuffer), 0)
        }
        gridBuffer = 0
        GlUtil.deleteProgram(gridProgram)
        gridProgram = 0
        overlayLocation = -1
        overlayMvpLocation = -1
        overlayLayerLocation = -1
        overlayColorLocation = -1
        gridUploaded = false
    }

    /**
     * Reloads the building for whatever range computeLayerRange now gives.
     */
    fun refreshCamera() {
        val range = computeLayerRange()
        setLayerRange(range.bottom.toInt(), range.top.toInt())
    }

    /**
     * Clamps the request into the building's vertical bounds, with the top never below the bottom,
     * then queues it. Requires building.minY() <= building.maxY(), or coerceIn throws.
     */
    fun setLayerRange(bottomY: Int, topY: Int) {
        val low = bottomY.coerceIn(building.minY(), building.maxY())
        val high = topY.coerceIn(low, building.maxY())
        pendingRange = GeometryBounds(low, high)
        applyPendingRange()
    }

    /**
     * Debounce: any queued attempt is replaced, so a burst of calls leads to a single retry 50 ms
     * after the last one.
     */
    fun scheduleRangeUpdate() {
        if (!resumed || paused || building.closed) return
        handler.removeCallbacks(debouncedRangeTask)
        handler.postDelayed(debouncedRangeTask, 50L)
    }

    /**
     * Applies pendingRange with at most one reload in flight. It retries later while the building
     * is busy or refuses the launch, and only sets bounds when the range is already loaded.
     */
    fun applyPendingRange() {
        if (!resumed || paused || building.closed || rangeUpdatePending) return
        val range = pendingRange ?: return
        if (building.launchPending.get()) {
            scheduleRangeUpdate()
            return
        }
        if (range.bottomY == lastLayerLow && range.topY == lastLayerHigh) {
            building.minY = range.bottomY
            building.maxY = range.topY
            pendingRange = null
            return
        }
        rangeUpdatePending = true
        building.minY = range.bottomY
        building.maxY = range.topY
        val accepted = building.launchTask(false, {
            // The completion runs on the main looper. pendingRange is cleared only if no newer
            // request replaced it meanwhile, and the recursive call then loads that newer request.
            handler.post {
                rangeUpdatePending = false
                lastLayerLow = range.bottomY
                lastLayerHigh = range.topY
                if (pendingRange === range) pendingRange = null
                applyPendingRange()
            }
        }, {})
        if (!accepted) {
            rangeUpdatePending = false
            // The building's bounds go back to the last loaded range, so its state matches what is
            // actually loaded until the retry.
            if (!building.closed && lastLayerLow != Int.MIN_VALUE && lastLayerHigh != Int.MIN_VALUE) {
                building.minY = lastLayerLow
                building.maxY = lastLayerHigh
            }
            scheduleRangeUpdate()
        }
    }

    /**
     * Keeps the building's centre overrides inside the footprint, in scaled units, following the
     * camera's X and Z.
     */
    fun clampFocus(camera: Camera) {
        val x = camera.position.values[0]
        val limitA = boundsMinX
        val limitB = boundsMaxX
        building.centerOverrideX = x.coerceIn(min(limitA, limitB) * 32f, max(limitA, limitB) * 32f)
        val z = camera.position.values[2]
        val minZ = boundsMinZ
        val maxZ = boundsMaxZ
        building.centerOverrideZ = z.coerceIn(min(minZ, maxZ) * 32f, max(minZ, maxZ) * 32f)
    }

    /**
     * Moves the top-down pivot to the centre of the selected tile; index 0 or a single area keeps
     * the footprint centre.
     */
    fun layoutAreaCamera() {
        if (areaIndex == 0 || areaCount <= 1) {
            pivotX = defaultFocusX
            pivotZ = defaultFocusZ
            return
        }
        val area = (areaIndex - 1).coerceIn(0, areaCount - 1)
        val row = area / columns
        val column = area % columns
        val wideArea = extentX >= extentZ
        val longSeparation = ((if (wideArea) extentX else extentZ) - 1301.3334f).coerceAtLeast(0f)
        val shortSeparation = ((if (wideArea) extentZ else extentX) - 704f).coerceAtLeast(0f)
        // Tiles spread evenly across the excess beyond one window. Example: extentX 2048, two
        // columns gives separation 746.67, so column 0 is at offset -373.33 and pivotX = centre +
        // 373.33.
        val longOffset = if (columns <= 1) 0f else longSeparation * column / (columns - 1) + -longSeparation * 0.5f
        // Rows run from +half to -half of the short-side excess. Example: extentZ 1024, two rows
        // gives 320, so row 0 is at +160 and row 1 at -160.
        val shortOffset = if (rows > 1) 0.5f * shortSeparation - shortSeparation * row / (rows - 1) else 0f
        if (wideArea) {
            pivotX = defaultFocusX - longOffset
            pivotZ = defaultFocusZ + shortOffset
            return
        }
        // On a tall footprint the long side runs along Z, so the offsets swap axes.
        pivotX = defaultFocusX - shortOffset
        pivotZ = defaultFocusZ - longOffset
    }

    fun updateIndicator(activity: MainActivity, show: Boolean) {
        val indicator = activity.findViewById<TextView?>(R.id.reviewPipLayerIndicator) ?: return
        if (!show) {
            indicator.visibility = View.GONE
            return
        }
        val layerState = computeLayerState()
        val totalLayers = layerState.totalLayers
        val currentLayer = layerState.currentLayer
        val controls = buildControls()
        val tool = controls.centerAction
        val viewMode = controls.viewMode
        val totalAreas = controls.areaCount
        val currentArea = controls.currentArea
        val layerText = "L $currentLayer/$totalLayers"
        val areaText = if (currentArea == 0) "O" else "A $currentArea/$totalAreas"
        // Examples: "3D · L 3/6", "L 3/6" with no areas, "L 3/6 · A 2/4" while stepping layers,
        // and "A 2/4 · L 3/6" while stepping areas; an area index of 0 shows as "O".
        val compactText = when {
            viewMode == PreviewViewMode.ORBIT_3D -> "3D · $layerText"
            tool == SelectionTool2.NONE -> layerText
            controls.mode == EditMode.LAYER -> "$layerText · $areaText"
            else -> "$areaText · $layerText"
        }
        indicator.text = compactText
        val detailedLayer = activity.getString(
            R.string.picture_in_picture_layer_status,
            currentLayer,
            totalLayers
        )
        val detailedArea = if (currentArea == 0) activity.getString(R.string.picture_in_picture_overview)
        else activity.getString(R.string.picture_in_picture_area_status, currentArea, totalAreas)
        // The spoken description uses the full localized strings and mentions the area only when
        // area toggling is offered.
        indicator.contentDescription = if (viewMode == PreviewViewMode.ORBIT_3D)
            "${activity.getString(R.string.placement_settings_pip_view_3d)}, $detailedLayer"
        else if (tool == SelectionTool2.TOGGLE_LAYER_AREA)
            "$detailedLayer, $detailedArea"
        else detailedLayer
        indicator.visibility = View.VISIBLE
    }

    override suspend fun load() {
        // Suspends until the building's current job, if any, has finished.
        building.job?.join()
    }

    override fun getButtonIds(): FlyingControlIds = buttonGroup
}
