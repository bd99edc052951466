/*
 * Shows one building in an orbiting 3D view while the user chooses which vertical range of its
 * layers stays visible, then reports whether that range was applied. initialize(activity) reads
 * the stored crop from buildingLayers and clamps it through setLayerRange. It also frames the
 * camera around the building and sizes its view distance. Each renderFrame then eases the zoom and
 * the camera height toward the chosen range and passes that range to the lit shader as cutoff
 * heights. finishEditing runs once, restores the opening range unless the action is "done", logs
 * the outcome and calls exitCallback.
 */
package com.talderex.isometricviewer.engine

import app.archive.ToastHelper
import android.opengl.GLES20
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.core.view.GestureDetectorCompat
import callbacks.IndexedCallback
import controls.EditorSession
import app.actions.UiActionFunction
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

class BuildingHeightScreen(
    val world: World?,
    val building: Building,
    val buildingLayers: SceneCamera,
    val exitCallback: (MainActivity, Boolean) -> Unit
) : BaseGlRenderer() {

    override fun isReady(): Boolean = false
    @JvmField var slider: ArrowRangeSlider? = null
    @JvmField var disposable: EditorSession? = null
    @JvmField var gestureHelper: GestureDetectorCompat? = null
    var scaleDetector: ScaleGestureDetector? = null

    var centerX = 0f
    @JvmField var centerY = 0f
    var centerZ = 0f
    var startTimeMs = 0L
    var finished = false
    /** A snap of the camera height to the range is pending (the slider clears it when it sets the range). */
    @JvmField var snapPending = false

    val touchHandler = CameraSlot(4)
    /**
     * Distance from the orbit center; renderFrame moves it toward targetDistance for as long as
     * animatingZoom stays set.
     */
    @JvmField var distance = 800.0f
    var targetDistance = 800.0f
    var yaw = 180.0f
    /**
     * With pitch -30, sin(pitch) is -0.5, so renderFrame places the eye half the distance above
     * centerY, looking down.
     */
    var pitch = -30.0f
    @JvmField var animatingZoom = true
    /**
     * Current visible layer range in building Y units; it starts as the full height and
     * initialize(activity) replaces it with the stored crop.
     */
    @JvmField var minLayer = building.minY()
    @JvmField var maxLayer = building.maxY()
    /**
     * Range at open time; finishEditing restores it for any action other than "done" and compares
     * against it for its change counts.
     */
    var initialMinLayer = building.minY()
    var initialMaxLayer = building.maxY()

    /**
     * Disposes the world, if there is one, and the building, skipping any that are already
     * disposed.
     */
    override fun dispose() {
        if (world != null && !world.isDisposed) {
            world.dispose(true)
        }
        if (!building.isDisposed) {
            building.dispose(true)
        }
    }

    override fun initialize() {
        building.rebuild(false)
    }

    /**
     * Waits for the pending jobs of the world and the building before the screen is used.
     */
    override suspend fun load() {
        world?.job?.join()
        building.job?.join()
    }

    override fun onBackPressed(): Boolean {
        runOnUiThread(TouchOrBackHandler(this, 1))
        return true
    }

    override fun onTouch(event: MotionEvent, frame: FrameContext): Boolean {
        scaleDetector?.onTouchEvent(event)
        return touchHandler.dispatch(event, TouchOrBackHandler(this, 0))
    }

    override fun pause() {
        building.setPaused(true)
    }

    /**
     * Cancels the session and detaches both slider listeners, so later slider moves no longer
     * reach this screen.
     */
    override fun release2() {
        disposable?.cancel()
        disposable = null
        slider?.setOnRangeChanged(null)
        slider?.setOnRangeReleased(null)
        slider = null
        runOnGlThread(UiActionFunction(19))
    }

    override fun resume() {
        building.setPaused(false)
    }

    override fun initialize(activity: MainActivity) {
        val lower = buildingLayers.resolveCropBottom(building)
        val upper = buildingLayers.resolveCropTop(building)
        minLayer = lower
        maxLayer = upper
        initialMinLayer = lower
        initialMaxLayer = upper
        startTimeMs = SystemClock.elapsedRealtime()
        finished = false
        val bundle = activity.createAnalyticsBundle()
        bundle.putLong("building_total_layers", (building.maxY() - building.minY() + 1).toLong())
        bundle.putLong("initial_visible_layers", (upper - lower + 1).toLong())
        ToastHelper.logEvent(bundle, "building_height_editor_opened")

        // Clamping happens here before centerY is computed, so the camera starts at the middle of
        // a valid range.
        setLayerRange(lower, upper, false)
        building.editable = false
        building.setPaused(false)
        building.outlineVisible = false

        val originX = building.minX()
        val maxX = building.maxX()
        val originZ = building.minZ()
        val maxZ = building.maxZ()
        val originY = building.minY()
        val maxY = building.maxY()
        // Block indices times 32 give world units; for example minX 0 and maxX 9 give (0+9+1)/2*32
        // = 160, the middle of the 0..320 extent.
        centerX = ((originX + maxX + 1) / 2.0f) * 32.0f
        centerZ = ((originZ + maxZ + 1) / 2.0f) * 32.0f
        // Uses the layer range after it was clamped by setLayerRange
        centerY = ((minLayer + maxLayer + 1) / 2.0f) * 32.0f
        val spanX = (maxX - originX + 1) * 32.0f
        val spanZ = (maxZ - originZ + 1) * 32.0f
        val spanY = (maxY - originY + 1) * 32.0f
        val radius = maxOf(spanX, spanZ, spanY)
        // The largest span sets the distance, with a floor of 450; for a 320-unit building,
        // 320*1.15 = 368, so 450 is used.
        distance = maxOf(450.0f, radius * 1.15f)
        targetDistance = distance
        // Yaw 90 puts the eye on the -Z side of the center and yaw 180 on the +X side, so the
        // camera faces the longer horizontal side.
        yaw = if (spanX >= spanZ) 90.0f else 180.0f
        building.centerOverrideX = centerX
        building.centerOverrideZ = centerZ

        // For example, spans of 320 and a distance of 450 give ceil(320/1024) = 1 and
        // ceil((160+450)/512) = 2, so needed = 2+8 = 10, capped at 128.
        val floorsX = ceil(maxOf(spanX, spanZ) / 1024.0f).toInt()
        val floorsZ = ceil((radius * 0.5f + targetDistance) / 512f).toInt()
        val needed = maxOf(floorsX, floorsZ) + 8
        val neededAce = minOf(needed.toFloat(), 128.0f)
        val generated = PlacementSettingsUi.getRenderRadiusSetting(activity)
        val budget = activity.computeRenderRadius(false).toFloat()
        // A stored render radius setting wins as is; otherwise the larger of the activity's budget
        // and the needed value is used, capped at 128.
        building.viewDistance = generated?.toFloat() ?: run {
            val combined = maxOf(budget, neededAce)
            if (combined > 128.0f) 128.0f else combined
        }

        runOnUiThread(SceneSetupAction2(originY, maxY, 0, this))
        scaleDetector = ScaleGestureDetector(activity, ZoomScaleListener(this, 1))
        gestureHelper = GestureDetectorCompat(
            activity,
            ActionRequest(activity, this, 1),
            null
        ).also {
            // Long presses are disabled, so the detector reports only the other gestures to
            // ActionRequest.
            it.setIsLongpressEnabled(false)
        }
        runOnGlThread(UiActionFunction(18))
    }

    override fun renderFrame(dt: Float, frame: FrameContext) {
        val building = building
        val programs = building.viewProjection
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)

        if (animatingZoom) {
            // Exponential easing closes 2.5*dt of the gap each frame (about 4% at 60 fps) and
            // stops once within 5 units.
            distance += 2.5f * (targetDistance - distance) * dt
            if (abs(distance - targetDistance) < 5.0f) {
                animatingZoom = false
            }
        }

        // The camera height follows the middle of the visible range at 5*dt per frame, so slider
        // changes pan smoothly instead of jumping.
        val targetY = ((minLayer + maxLayer + 1) / 2.0f) * 32.0f
        centerY += 5.0f * (targetY - centerY) * dt

        val yawRad = Math.toRadians(yaw.toDouble())
        val pitchRad = Math.toRadians(pitch.toDouble())
        val cosPitch = cos(pitchRad).toFloat()
        // The eye sits on a sphere of radius distance around the center, placed by yaw and pitch.
        val eyeX = centerX - distance * cos(yawRad).toFloat() * cosPitch
        val eyeY = centerY - distance * sin(pitchRad).toFloat()
        val eyeZ = centerZ - distance * sin(yawRad).toFloat() * cosPitch
        val matrix = frame.camera
        matrix.setPosition(eyeX, eyeY, eyeZ)
        matrix.setAngles(yaw, pitch)
        matrix.updateView()

        val cutawayProgram = ResourcesManager.current()
        val programId = cutawayProgram.litProgram
        // The lit program may be absent; in that case the frame still renders, but without the
        // camera and cutoff uniforms.
        if (programId != null) {
            GLES20.glUseProgram(programId.toInt())
            GLES20.glUniform4f(cutawayProgram.litCameraPosition, eyeX, eyeY, eyeZ, 1.0f)
            GLES20.glUniform1f(cutawayProgram.litPlayerRadius, building.viewDistance)
            GLES20.glUniform1f(cutawayProgram.litCutoffBottom, minLayer * 32.0f)
            // The top cutoff uses maxLayer+1 so that the top layer is included; layers 2..4 give
            // cutoffs of 64 and 160.
            GLES20.glUniform1f(cutawayProgram.litCutoffTop, (maxLayer + 1) * 32.0f)
        }
        // The view projection must be computed before it is converted to a buffer and uploaded
        // below.
        matrix.computeViewProjection(programs)
        if (programId != null) {
            GLES20.glUniformMatrix4fv(cutawayProgram.litProjViewTrans, 1, false, matrix.toBuffer(programs))
        }
        building.render(matrix)
    }

    /**
     * The lower bound is clamped to the building's height and the upper bound to [lower, maxY], so
     * an inverted pair collapses; with bounds 0..10, (5, 3) becomes (5, 5). With save set, a task
     * is launched only while the building is neither resetting nor disposed.
     */
    fun setLayerRange(lower: Int, upper: Int, save: Boolean) {
        val nextLower = lower.coerceIn(building.minY(), building.maxY())
        val nextUpper = upper.coerceIn(nextLower, building.maxY())
        minLayer = nextLower
        maxLayer = nextUpper
        buildingLayers.setCrop(building, nextLower, nextUpper)
        building.minBottomY = minLayer
        building.maxTopY = maxLayer
        if (save && !building.resetting && !building.isDisposed) {
            building.launchTask(false, null, IndexedCallback(28))
        }
    }

    fun finishEditing(activity: MainActivity, action: String) {
        // The finished flag makes repeated calls, such as a back press after a button, return
        // without logging or calling back again.
        if (finished) {
            return
        }
        finished = true
        val applied = action == "done"
        if (!applied) {
            minLayer = initialMinLayer
            maxLayer = initialMaxLayer
        }
        buildingLayers.setCrop(building, minLayer, maxLayer)
        val initialVisible = initialMaxLayer - initialMinLayer + 1
        val finalVisible = maxLayer - minLayer + 1
        val bundle = activity.createAnalyticsBundle()
        bundle.putString("exit_method", action)
        // Clamped at zero so that the logged duration is never negative.
        bundle.putLong("duration_ms", (SystemClock.elapsedRealtime() - startTimeMs).coerceAtLeast(0L))
        bundle.putLong("initial_visible_layers", initialVisible.toLong())
        bundle.putLong("final_visible_layers", finalVisible.toLong())
        bundle.putLong("removed_bottom_layers", (minLayer - building.minY()).toLong())
        bundle.putLong("removed_top_layers", (building.maxY() - maxLayer).toLong())
        bundle.putLong("changed", if (minLayer != initialMinLayer || maxLayer != initialMaxLayer) 1L else 0L)
        ToastHelper.logEvent(bundle, "building_height_editor_completed")
        exitCallback.invoke(activity, applied)
    }
}
