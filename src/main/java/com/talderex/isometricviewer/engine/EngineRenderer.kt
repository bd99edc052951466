/*
 * Sets up and drives the GL rendering for an Android GLSurfaceView. On surface creation it reads
 * the driver strings, compiles and links shader programs into the shared ResourcesManager and
 * uploads the block atlas, then completes unloadQueue so that awaitResources callers resume or
 * fail. Screens change through screenHolder: setScreen releases the old screen and attaches the
 * new one on the caller's thread, then queues a GL-thread step that moves it into cachedKey, where
 * onDrawFrame finds it. Each frame clears the buffers, may draw a sky triangle, sets uniforms for
 * one of two programs, lets the screen queue RenderBatch commands and flushes them. Diagnostics go
 * to ToastHelper at fixed intervals.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import android.os.Debug
import geometry.Vectors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import app.archive.ToastHelper
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.tan

class EngineRenderer : GLSurfaceView.Renderer {
    /**
     * Weak so the renderer does not keep the activity alive; every use handles a cleared reference
     * by skipping its work or returning a default.
     */
    val activityRef: WeakReference<MainActivity>

    @JvmField val camera: Camera = Camera()
    /**
     * Loaded from preferences in the constructor; read by setScreen on the caller's thread and by
     * onDrawFrame on the GL thread.
     */
    @Volatile
    var fogEnabled: Boolean = false

    /**
     * While set, onDrawFrame returns at once and draws nothing.
     */
    @JvmField val released = AtomicBoolean(false)

    /**
     * Recomputed on each onSurfaceCreated from the vendor and renderer strings; here it is only
     * recorded in diagnostics.
     */
    @Volatile
    var isPowerVr: Boolean = false
        private set

    /**
     * Becomes "vendor / renderer" on each surface creation and is embedded in the timeout and
     * failure messages, so those messages show which driver was involved.
     */
    @Volatile
    private var driverInfo: String = "uninitialized"

    // Last screen that was drawn; cleared whenever the screen is detached or replaced.
    @Volatile
    var lastRenderedScreen: EngineScreen? = null
        private set

    /**
     * Seconds between the last two frames; the first frame measures from construction, because
     * lastFrameNanos starts at construction time.
     */
    private var deltaTime: Float = 0f

    /**
     * Holds the requested screen in value, the screen the GL thread has taken over in cachedKey,
     * and a version that each setScreen raises; the slot object is also the lock that screen
     * release and screen update share.
     */
    @JvmField val screenHolder = CachedValueSlot<EngineScreen?>()
    /**
     * Counts frames in the current one-second window; lastFps keeps the count from the last
     * finished window.
     */
    private var frameCount: Int = 0
    private var lastFps: Int = 0
    private var lastFpsNanos: Long = System.nanoTime()
    private var lastFrameNanos: Long = System.nanoTime()
    /**
     * Throttle stamps: one for the 15-second diagnostics and one for the 500 ms coordinate
     * updates.
     */
    private var lastLogTimeMillis: Long = 0L
    private var lastCoordsLogTimeMillis: Long = 0L

    /**
     * onDrawFrame casts this listener to MainActivity before it posts coordinates.
     */
    var hudRef: WeakReference<HudListener>? = null
    /**
     * Set once by requestFinish; onDrawFrame stops drawing while it is set.
     */
    @JvmField val exitRequested = AtomicBoolean(false)
    val surfaceLost = AtomicBoolean(false)
    val pendingRelease = AtomicBoolean(false)
    /**
     * Counts GL contexts created during this renderer's life, so a recreated surface shows up as
     * generation 2, 3 and so on.
     */
    private var glContextGeneration = 0
    /**
     * Raw sizes from onSurfaceChanged, which may be 0; only the camera aspect uses substitutes for
     * zero.
     */
    var surfaceWidth = 0
        private set
    var surfaceHeight = 0
        private set
    val loadQueue = CompletableDeferred<Unit>()
    /**
     * Completed once: normally when onSurfaceCreated succeeds, or exceptionally on failure. As a
     * CompletableDeferred it ignores later completions, so later surface creations cannot change
     * the outcome awaitResources sees.
     */
    private val unloadQueue = CompletableDeferred<Unit>()
    /**
     * Moves through initializing, validating and then ready or failed, so error messages name the
     * step reached.
     */
    @Volatile
    private var rendererStage = "surface_not_created"

    constructor(activity: MainActivity) {
        activityRef = WeakReference(activity)
        val prefs = activity.getSharedPreferences("placement_settings", Context.MODE_PRIVATE)
        // The fog preference defaults to on when it has never been saved.
        fogEnabled = prefs.getBoolean("distance_fog_enabled_v1", true)
    }

    fun setScreen(screen: EngineScreen, activity: MainActivity) {
        // Also reset by detachScreen, so the first frame of any newly set screen counts as new.
        lastRenderedScreen = null

        // Under the lock, the previous screen is captured, the version is raised and the new
        // screen goes into value. cachedKey is cleared, so onDrawFrame draws no screen until the
        // GL-thread step below moves the new screen into it.
        val request = synchronized(screenHolder) {
            val previousValue = screenHolder.get()
            screenHolder.version++
            val request = ScreenRequest(screen, previousValue, screenHolder.version)
            screenHolder.value = screen
            screenHolder.cachedKey = null
            request
        }

        val previous = request.previous
        val oldName = screenName(previous)
        val newName = screenName(screen)
        // Fog is recorded as active only for full-screen screens, matching the fogActive test in
        // onDrawFrame.
        ToastHelper.record("engine_screen", newName)
        ToastHelper.record("engine_screen_2d", screen.isReady().toString())
        ToastHelper.record("distance_fog_active", (fogEnabled && screen.isFullScreen()).toString())
        ToastHelper.log("screen_changed $oldName->$newName")

        // The previous screen is released on the calling thread before the new one attaches, under
        // the slot's lock, which onDrawFrame holds while it updates a screen.
        synchronized(screenHolder) { previous?.release() }
        // The activity is told about the change before the new screen attaches to it.
        activity.onEngineScreenChanged()
        screen.attach(activity)
        // Runs on the GL thread. For example, if setScreen(A) and then setScreen(B) are called
        // before this event runs, A's request carries an older version than the slot, so A is
        // never moved into cachedKey and never initialized there.
        activity.getSurfaceView().queueEvent {
            if (synchronized(screenHolder) {
                if (screenHolder.version == request.version) {
                    screenHolder.cachedKey = request.screen
                    screenHolder.value = null
                    true
                } else {
                    false
                }
            }) {
                // initialize runs outside the lock, but on the GL thread.
                screen.initialize()
            }
        }
    }

    fun requestFinish() {
        // Only the first call goes on. If the activity is gone by then, the flag stays set and no
        // finish is posted.
        if (!exitRequested.compareAndSet(false, true)) return
        val activity = activityRef.get() ?: return
        activity.runOnUiThread { activity.finishAfterExit() }
    }

    @JvmName("awaitResourcesSuspending")
    suspend fun awaitResources(timeoutMs: Long) {
        // Hands the raw continuation to the overload below, which returns either
        // COROUTINE_SUSPENDED or the result.
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { awaitResources(timeoutMs, it) }
    }

    /** awaitResources' work; its frame is FrameDelayContinuation. */
    fun awaitResources(timeoutMs: Long, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        // A FrameDelayContinuation with a negative label means this call is a resume, so the
        // stored result is read back instead of waiting again.
        val resumed = (continuation as? FrameDelayContinuation)?.takeIf { it.label < 0 }
        val ready = if (resumed != null) resumedValue(resumed.result) else {
            // On a first call, a new frame with label 1 wraps the caller's completion, and
            // suspendStep runs the timed wait.
            val frame = FrameDelayContinuation(this, completionOf(continuation)).also { it.label = 1 }
            // Yields true if unloadQueue completes within timeoutMs and false on timeout. If
            // onSurfaceCreated completed the queue with an error, await throws that error.
            suspendStep(frame) { withTimeoutOrNull(timeoutMs) { unloadQueue.await(); true } ?: false }
        }
        if (ready === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return ready
        if (ready == true) return Unit
        // For example, a timeout before any surface exists fails with stage=surface_not_created
        // driver=uninitialized.
        error("renderer_resources_timeout stage=$rendererStage driver=$driverInfo")
    }

    /**
     * True once an exit has been requested or the surface is marked lost.
     */
    fun isDisposed(): Boolean = exitRequested.get() || exitRequested.get() || surfaceLost.get()

    /**
     * lastRenderedScreen is reset so that a screen set later is treated as new when it is first
     * drawn. The screen taken is the one shown, else the one waiting to be shown.
     */
    fun detachScreen(activity: MainActivity): EngineScreen? {
        lastRenderedScreen = null
        // get() is read before takeAndClear empties the slot, so the caller receives the screen
        // that was removed.
        val screen = synchronized(screenHolder) { screenHolder.get().also { screenHolder.takeAndClear() } }
        // Released under the lock, so it cannot overlap a screen update in onDrawFrame; the
        // returned screen has already been released.
        synchronized(screenHolder) { screen?.release() }
        activity.onEngineScreenChanged()
        return screen
    }

    fun disposeScreen(activity: MainActivity): EngineScreen? {
        // Unlike detachScreen, this takes the screen without the lock and calls dispose rather
        // than release.
        val screen = screenHolder.takeAndClear()
        try {
            activity.setScreenLoading(false)
            // The loading flag is cleared both before dispose and in finally, so it ends false
            // even when dispose throws. The error is reported, not rethrown, and the screen is
            // returned anyway.
            screen?.dispose()
        } catch (throwable: Throwable) {
            ToastHelper.reportError(Exception("Unable to dispose renderer screen after host surface loss", throwable))
        } finally {
            activity.setScreenLoading(false)
        }
        return screen
    }

    /**
     * Returns cachedKey, which only the GL-thread step in setScreen fills; onDrawFrame draws this
     * screen.
     */
    fun getPendingScreen(): EngineScreen? = screenHolder.cachedKey

    /** A reload is under way: the activity shows its loading state until a frame of the next screen ends it. */
    fun showLoading(activity: MainActivity) = activity.setScreenLoading(true)

    /** A requested screen still waits for the GL thread to take it over. */
    fun isBusy(): Boolean = synchronized(screenHolder) { screenHolder.value != null }

    override fun onSurfaceCreated(gl: GL10, eglConfig: EGLConfig) {
        // glGetString can return null, for example without a current context; null becomes an
        // empty string so the checks below still run.
        val vendor = GLES20.glGetString(GLES20.GL_VENDOR) ?: ""
        val renderer = GLES20.glGetString(GLES20.GL_RENDERER) ?: ""
        val version = GLES20.glGetString(GLES20.GL_VERSION) ?: ""
        glContextGeneration += 1
        driverInfo = "$vendor / $renderer".trim()
        // Case-insensitive substring matches on vendor or renderer, so any vendor string that
        // contains the short token matches too.
        isPowerVr = vendor.contains("Imagination", ignoreCase = true) ||
            vendor.contains("IMG", ignoreCase = true) ||
            renderer.contains("PowerVR", ignoreCase = true)
        ToastHelper.record("gl_vendor", vendor)
        ToastHelper.record("gl_renderer", renderer)
        ToastHelper.record("gl_version", version)
        ToastHelper.record("gl_context_generation", glContextGeneration.toString())
        ToastHelper.record("gl_software_renderer", renderer.contains("swiftshader", ignoreCase = true).toString())
        ToastHelper.record("gl_powervr_workaround", isPowerVr.toString())
        ToastHelper.log("gl_surface_created generation=$glContextGeneration vendor=$vendor renderer=$renderer version=$version")
        // The background is chosen by night mode; onDrawFrame sets it again on every frame, so a
        // theme change shows without a new surface.
        GLES20.glClearColor(
            if (isDarkMode()) 0.11f else 0.564f,
            if (isDarkMode()) 0.14f else 0.792f,
            if (isDarkMode()) 0.17f else 0.976f,
            1f
        )

        try {
            rendererStage = "initializing"
            ToastHelper.record("renderer_stage", rendererStage)
            // Without the native library, the step fails before any shader work and the stage
            // stays at initializing.
            if (!MainActivity.nativeLibraryLoaded) throw IOException("native_library_unavailable")
            loadShaders()
            rendererStage = "validating"
            ToastHelper.record("renderer_stage", rendererStage)
            // An error held by ResourcesManager becomes a failure of this step.
            ResourcesManager.shared.takeError()?.let { throw IOException(it) }
            rendererStage = "ready"
            ToastHelper.record("renderer_stage", rendererStage)
            // Wakes awaitResources callers with true.
            unloadQueue.complete(Unit)
            // When a context is recreated, the screen already taken over is initialized again
            // against the new context.
            getPendingScreen()?.initialize()
        } catch (throwable: Throwable) {
            val error = IOException(
                "renderer_resources_failed stage=$rendererStage driver=$driverInfo reason=${throwable.message ?: ""}",
                throwable
            )
            rendererStage = "failed"
            ToastHelper.record("renderer_stage", rendererStage)
            val activeQueue = unloadQueue
            // completeExceptionally returns false if the queue already completed, for example when
            // an earlier context succeeded; the error is then only reported.
            if (!activeQueue.completeExceptionally(error)) {
                ToastHelper.reportError(error)
            }
        }
    }

    private fun isDarkMode(): Boolean {
        val activity = activityRef.get() ?: return false
        val configuration = activity.resources?.configuration ?: return false
        return (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
        // Zero sizes become 1 for the aspect only, so a 1080x0 surface gives aspect 1080 rather
        // than a division by zero; the viewport keeps the raw size.
        val safeWidth = if (width == 0) 1 else width
        val safeHeight = if (height == 0) 1 else height
        GLES20.glViewport(0, 0, width, height)
        // Depth testing and back-face culling are set here once per size change. The sky pass
        // turns them off and restores them, so scene drawing relies on them staying on.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        GLES20.glDepthFunc(GLES20.GL_LESS)
        GLES20.glDepthMask(true)
        GLES20.glEnable(GLES20.GL_CULL_FACE)
        GLES20.glCullFace(GLES20.GL_BACK)

        camera.aspect = safeWidth.toFloat() / safeHeight.toFloat()
        camera.updateProjection()
        camera.updateView()
    }

    override fun onDrawFrame(gl: GL10) {
        if (exitRequested.get() || released.get()) return

        val now = System.nanoTime()
        // For example, 16,666,667 ns between frames gives a deltaTime of about 0.0167 s.
        deltaTime = (now - lastFrameNanos) / 1_000_000_000f
        lastFrameNanos = now

        val resources = ResourcesManager.shared
        val screen = getPendingScreen()
        // With no screen, screenReady is false, so the lit program and the sky pass are used.
        val screenReady = screen?.isReady() == true
        // With no screen, the frame counts as full-screen, so fog follows the preference alone.
        val fogActive = fogEnabled && (screen?.isFullScreen() ?: true)
        val activeProgram = if (screenReady) resources.fogProgram else resources.litProgram
        GLES20.glClearColor(
            if (isDarkMode()) 0.11f else 0.564f,
            if (isDarkMode()) 0.14f else 0.792f,
            if (isDarkMode()) 0.17f else 0.976f,
            1f
        )
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        // Updated on every frame so shared consumers see the current theme.
        resources.darkMode = isDarkMode()
        val isDark = resources.darkMode

        // The sky is drawn only for a screen that is not ready, or no screen, and only with a
        // perspective camera.
        if (!screenReady && !camera.orthographic) {
            resources.skyProgram?.let { sky ->
                val aPos = sky.aPosition
                // An orthonormal camera basis: right = normalize(direction × up), then a true up =
                // right × direction.
                val right = Vectors.normalize(camera.direction.cross(camera.up))
                val up = right.cross(camera.direction)
                // For a 60° field of view, tanHalf = tan 30° ≈ 0.577; with aspect 1.5, tanHalfX ≈
                // 0.866. These scale the right and up vectors to the frustum edges.
                val tanHalf = tan(Math.toRadians(camera.fovDegrees.toDouble()) / 2).toFloat()
                val tanHalfX = camera.aspect * tanHalf
                GLES20.glUseProgram(sky.program)
                // Only the y components go to the shader: the view direction, the scaled right and
                // up, and a dark-mode flag in w.
                GLES20.glUniform4f(sky.uSkyParams,
                    camera.direction.values[1], right.values[1] * tanHalfX,
                    up.values[1] * tanHalf, if (isDark) 1f else 0f)
                GLES20.glUniform2f(sky.uSkySize, tanHalfX, tanHalf)
                // Depth, depth writes, culling and blending are off so the triangle fills the
                // background without hiding later geometry. All but blending are turned back on
                // afterwards.
                GLES20.glDisable(GLES20.GL_DEPTH_TEST)
                GLES20.glDepthMask(false)
                GLES20.glDisable(GLES20.GL_CULL_FACE)
                GLES20.glDisable(GLES20.GL_BLEND)
                // Unbinding the array buffer makes the attribute pointer read from the client-side
                // quadBuffer.
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
                GLES20.glEnableVertexAttribArray(aPos)
                GLES20.glVertexAttribPointer(sky.aPosition, 2, GLES20.GL_FLOAT, false, 0, sky.quadBuffer)
                GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3)
                GLES20.glDisableVertexAttribArray(aPos)
                GLES20.glDepthMask(true)
                GLES20.glEnable(GLES20.GL_DEPTH_TEST)
                GLES20.glEnable(GLES20.GL_CULL_FACE)
            }
        }

        // A program is bound only when it exists and is not -1; otherwise the previously bound
        // program stays current.
        if (activeProgram != null && activeProgram != -1) {
            activeProgram.let { GLES20.glUseProgram(it) }
        }
        // The ready path writes fog* uniform locations and the other path writes lit* ones. Each
        // fog color equals the clear color, so distant geometry fades into the background.
        if (screenReady) {
            GLES20.glUniform1f(resources.fogDistanceFogEnabled, if (fogActive) 1f else 0f)
            GLES20.glUniform4f(resources.fogCameraPosition, camera.position.values[0], camera.position.values[1], camera.position.values[2], 0f)
            GLES20.glUniform4f(resources.fogColor,
                if (isDarkMode()) 0.11f else 0.564f,
                if (isDarkMode()) 0.14f else 0.792f,
                if (isDarkMode()) 0.17f else 0.976f,
                1f)
        } else {
            // The other path also passes night mode, turns visual effects on with all four options
            // at 1, and sets w of the camera position to 1.
            GLES20.glUniform1f(resources.litNight, if (resources.darkMode) 1f else 0f)
            GLES20.glUniform1f(resources.litVisualEnabled, 1f)
            GLES20.glUniform4f(resources.litVisualOptions, 1f, 1f, 1f, 1f)
            GLES20.glUniform1f(resources.litDistanceFogEnabled, if (fogActive) 1f else 0f)
            GLES20.glUniform4f(resources.litCameraPosition, camera.position.values[0], camera.position.values[1], camera.position.values[2], 1f)
            GLES20.glUniform4f(resources.litFogColor,
                if (isDarkMode()) 0.11f else 0.564f,
                if (isDarkMode()) 0.14f else 0.792f,
                if (isDarkMode()) 0.17f else 0.976f,
                1f)
        }
        // Commands queued by the screen during update are drawn by flush. Clearing first keeps the
        // previous frame's commands out. The update runs under the slot's lock, and only while the
        // screen is still the one shown, so setScreen and detachScreen never release it mid-update.
        RenderBatch.commands.clear()
        synchronized(screenHolder) { if (screen === getPendingScreen()) screen?.update(deltaTime, this) }
        RenderBatch.flush()
        // The view matrix is refreshed after this frame's update and flush.
        camera.updateView()

        // Fires only on the first frame a screen is drawn. Because setScreen and detachScreen
        // reset lastRenderedScreen, setting the same viewer again fires onReviewScreenReady again,
        // posted to the UI thread.
        if (screen != null && lastRenderedScreen !== screen) {
            lastRenderedScreen = screen
            if (screen is BuildingViewerScreen) {
                activityRef.get()?.let { activity ->
                    activity.runOnUiThread { activity.onReviewScreenReady() }
                }
            }
        }

        // Once more than a second has passed, the count becomes lastFps, for example 58 frames
        // gives 58. The increment comes after the reset, so the current frame opens the new
        // window.
        if (now - lastFpsNanos > 1_000_000_000L) {
            lastFps = frameCount
            frameCount = 0
            lastFpsNanos = now
        }
        frameCount++

        val logNow = System.currentTimeMillis()
        // Every 15 s: fps, native heap in whole MB (52,428,800 bytes gives 50), the screen name
        // and, for a GameHost, mesh chunk and vertex counts.
        if (logNow - lastLogTimeMillis > 15_000L) {
            lastLogTimeMillis = logNow
            ToastHelper.record("renderer_fps", lastFps.toString())
            ToastHelper.record("native_heap_mb", (Debug.getNativeHeapAllocatedSize() / 1024 / 1024).toString())
            val current = getPendingScreen()
            ToastHelper.record("engine_screen", screenName(current))
            (getPendingScreen() as? GameHost)?.let {
                ToastHelper.record("world_rendered_chunks", it.getWorld().meshChunkCount().toString())
                ToastHelper.record("world_vertices", it.getWorld().meshVertexCount().toString())
                ToastHelper.record("building_rendered_chunks", it.getBuilding().meshChunkCount().toString())
                ToastHelper.record("building_vertices", it.getBuilding().meshVertexCount().toString())
            }
        }

        // Every 500 ms, the camera position is divided by 32 and truncated toward zero, so x = 70
        // shows 2 and x = -40 shows -1.
        if (logNow - lastCoordsLogTimeMillis > 500L) {
            lastCoordsLogTimeMillis = logNow
            val x = (camera.position.values[0] / 32f).toInt()
            val y = (camera.position.values[1] / 32f).toInt()
            val z = (camera.position.values[2] / 32f).toInt()
            val label = "x: $x y: $y z: $z"
            hudRef?.get()?.let { hud ->
                val activity = hud as MainActivity
                activity.runOnUiThread { activity.showCoordinates(label) }
            }
        }
    }

    /**
     * Known screen types map to fixed labels, and the first matching branch wins. Other types use
     * their simple class name, which is blank for anonymous classes and then becomes "unknown".
     */
    fun screenName(screen: EngineScreen?): String = when (screen) {
        null -> "none"
        is BuildingViewerScreen -> "building_viewer_3d"
        is PlacingScreen2D -> "placing_2d"
        is BuildingPlacer2 -> "placing_3d"
        is FinalReviewScreen -> "final_review_3d"
        is SelectionTool -> "selection_2d"
        is SelectionHeight3DScreen -> "selection_height_3d"
        is BuildingHeightScreen -> "building_height_3d"
        is IsometricEditorPresenter -> "world_editor_3d"
        else -> screen.javaClass.simpleName.ifBlank { "unknown" }
    }

    private fun loadShaders() {
        // Without an activity nothing loads, and onSurfaceCreated still goes on to validation.
        val context = activityRef.get() ?: return
        val resources = ResourcesManager.shared
        resources.refresh()
        resources.darkMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // Each resource is built only while its slot is empty, so a new context rebuilds only what
        // is missing.
        if (resources.skyProgram == null) {
            val skyVertex = context.assets.open("shaders/vertex_sky.glsl").bufferedReader().use(BufferedReader::readText)
            val skyVertexShader = ResourcesManager.compileShader(GLES20.GL_VERTEX_SHADER, skyVertex)
            val skyFragment = context.assets.open("shaders/fragment_sky.glsl").bufferedReader().use(BufferedReader::readText)
            val skyFragmentShader = ResourcesManager.compileShader(GLES20.GL_FRAGMENT_SHADER, skyFragment)
            // If linking fails, skyProgram stays null and the sky pass is skipped. Deleting the
            // shaders after linking is allowed in GL; a linked program keeps working.
            resources.skyProgram = ResourcesManager.linkProgram(skyVertexShader, skyFragmentShader)?.let { SkyProgram(it) }
            GLES20.glDeleteShader(skyVertexShader)
            GLES20.glDeleteShader(skyFragmentShader)
        }
        // The surface shaders are compiled only when neither the program nor a stored vertex
        // shader exists.
        if (resources.surfaceProgram == null && resources.surfaceVertex == null) {
            val surfaceVertex = context.assets.open("shaders/vertex_surface.glsl").bufferedReader().use(BufferedReader::readText)
            resources.surfaceVertex = ResourcesManager.compileShader(GLES20.GL_VERTEX_SHADER, surfaceVertex)
            val surfaceFragment = context.assets.open("shaders/fragment_surface.glsl").bufferedReader().use(BufferedReader::readText)
            resources.surfaceFragment = ResourcesManager.compileShader(GLES20.GL_FRAGMENT_SHADER, surfaceFragment)
        }
        if (resources.vertexLit == null) {
            val vert3d = context.assets.open("shaders/vertex.glsl").bufferedReader().use(BufferedReader::readText)
            // The lit shaders are vertex.glsl and fragment.glsl with FIXED_VIEWER_LIGHTING defined
            // ahead of the source. fragment2d below compiles the same fragment file without the
            // define.
            resources.vertexLit = ResourcesManager.compileShader(GLES20.GL_VERTEX_SHADER, "#define FIXED_VIEWER_LIGHTING\n$vert3d")
        }
        if (resources.fragmentLit == null) {
            val frag3d = context.assets.open("shaders/fragment.glsl").bufferedReader().use(BufferedReader::readText)
            resources.fragmentLit = ResourcesManager.compileShader(GLES20.GL_FRAGMENT_SHADER, "#define FIXED_VIEWER_LIGHTING\n$frag3d")
        }
        if (resources.vertex2d == null) {
            val vert = context.assets.open("shaders/vertex2d.glsl").bufferedReader().use(BufferedReader::readText)
            resources.vertex2d = ResourcesManager.compileShader(GLES20.GL_VERTEX_SHADER, vert)
        }
        if (resources.fragment2d == null) {
            val frag = context.assets.open("shaders/fragment.glsl").bufferedReader().use(BufferedReader::readText)
            resources.fragment2d = ResourcesManager.compileShader(GLES20.GL_FRAGMENT_SHADER, frag)
        }
        if (resources.simpleVertex == null) {
            // Inline shaders that only transform a_position by u_projViewTrans and fill with
            // u_color.
            val svV = "attribute vec4 a_position;\nuniform mat4 u_projViewTrans;\nvoid main() { gl_Position = u_projViewTrans * a_position; }"
            resources.simpleVertex = ResourcesManager.compileShader(GLES20.GL_VERTEX_SHADER, svV)
        }
        if (resources.simpleFragment == null) {
            val sfF = "precision mediump float;\nuniform vec4 u_color;\nvoid main() { gl_FragColor = u_color; }"
            resources.simpleFragment = ResourcesManager.compileShader(GLES20.GL_FRAGMENT_SHADER, sfF)
        }
        resources.refresh()
        if (resources.litProgram == null) {
            val vShader = resources.vertexLit
            val fShader = resources.fragmentLit
            if (vShader != null && fShader != null) {
                val shaderProgram = ResourcesManager.linkProgram(vShader, fShader)
                // litProgram is assigned even when linking returns null, and uniform locations are
                // looked up only for a linked program. GL gives -1 for names the program does not
                // use.
                resources.litProgram = shaderProgram
            if (shaderProgram != null) {
                resources.litProjViewTrans = GLES20.glGetUniformLocation(shaderProgram, "u_projViewTrans")
                resources.litCameraPosition = GLES20.glGetUniformLocation(shaderProgram, "u_cameraPosition")
                resources.litPlayerRadius = GLES20.glGetUniformLocation(shaderProgram, "u_playerRadius")
                resources.litDiffuseTexture = GLES20.glGetUniformLocation(shaderProgram, "u_diffuseTexture")
                resources.litFogColor = GLES20.glGetUniformLocation(shaderProgram, "u_fogColor")
                resources.litDistanceFogEnabled = GLES20.glGetUniformLocation(shaderProgram, "u_distanceFogEnabled")
                resources.litFogWindow = GLES20.glGetUniformLocation(shaderProgram, "u_fogWindow")
                resources.litNight = GLES20.glGetUniformLocation(shaderProgram, "u_night")
                resources.litVisualEnabled = GLES20.glGetUniformLocation(shaderProgram, "u_visualEnabled")
                resources.litVisualOptions = GLES20.glGetUniformLocation(shaderProgram, "u_visualOptions")
                resources.litCutoffTop = GLES20.glGetUniformLocation(shaderProgram, "u_cutoffTop")
                resources.litCutoffBottom = GLES20.glGetUniformLocation(shaderProgram, "u_cutoffBottom")
                resources.opacityUniform = GLES20.glGetUniformLocation(shaderProgram, "u_opacity")
                resources.litAPosition = GLES20.glGetAttribLocation(shaderProgram, "a_position")
                resources.litATexCoord0 = GLES20.glGetAttribLocation(shaderProgram, "a_texCoord0")
                resources.litAShade = GLES20.glGetAttribLocation(shaderProgram, "a_shade")
            }
            }
        }
        if (resources.polygonProgram == null) {
            val vShader = resources.simpleVertex
            val fShader = resources.simpleFragment
            // Unlike the lit and fog programs, the polygon program is stored only when linking
            // succeeds.
            val shaderProgram = if (vShader != null && fShader != null) ResourcesManager.linkProgram(vShader, fShader) else null
            if (shaderProgram != null) {
                resources.polygonProgram = shaderProgram
                resources.polygonMatrixHandle = GLES20.glGetUniformLocation(shaderProgram, "u_projViewTrans")
                resources.polygonPositionHandle = GLES20.glGetAttribLocation(shaderProgram, "a_position")
                resources.polygonColorHandle = GLES20.glGetUniformLocation(shaderProgram, "u_color")
            }
        }
        if (resources.fogProgram == null) {
            val vShader = resources.vertex2d
            val fShader = resources.fragment2d
            if (vShader != null && fShader != null) {
                val shaderProgram = ResourcesManager.linkProgram(vShader, fShader)
                // The fog program links the 2D vertex shader with the plain fragment shader.
                resources.fogProgram = shaderProgram
            if (shaderProgram != null) {
                resources.fogProjViewTrans = GLES20.glGetUniformLocation(shaderProgram, "u_projViewTrans")
                resources.fogCameraPosition = GLES20.glGetUniformLocation(shaderProgram, "u_cameraPosition")
                resources.fogRadiuses = GLES20.glGetUniformLocation(shaderProgram, "u_fogRadiuses")
                resources.fogDiffuseTexture = GLES20.glGetUniformLocation(shaderProgram, "u_diffuseTexture")
                resources.fogColor = GLES20.glGetUniformLocation(shaderProgram, "u_fogColor")
                resources.fogDistanceFogEnabled = GLES20.glGetUniformLocation(shaderProgram, "u_distanceFogEnabled")
                resources.fogAPosition = GLES20.glGetAttribLocation(shaderProgram, "a_position")
                resources.fogATexCoord0 = GLES20.glGetAttribLocation(shaderProgram, "a_texCoord0")
                resources.fogAShade = GLES20.glGetAttribLocation(shaderProgram, "a_shade")
            }
            }
        }
        if (resources.surfaceProgram == null && resources.surfaceVertex != null && resources.surfaceFragment != null) {
            val vShader = resources.surfaceVertex
            val fShader = resources.surfaceFragment
            val shaderProgram = vShader?.let { ResourcesManager.linkProgram(it, fShader!!) }
            resources.surfaceProgram = shaderProgram?.let { SurfaceProgram(it) }
        }
        // Compiled stage shaders are deleted and their slots cleared once linked, so a later
        // context compiles them again if its program is missing. The simple shaders stay in their
        // slots for reuse.
        resources.surfaceVertex?.let { GLES20.glDeleteShader(it) }
        resources.surfaceVertex = null
        resources.surfaceFragment?.let { GLES20.glDeleteShader(it) }
        resources.surfaceFragment = null
        resources.releasePending()
        resources.vertexLit?.let { GLES20.glDeleteShader(it); resources.vertexLit = null }
        resources.fragmentLit?.let { GLES20.glDeleteShader(it); resources.fragmentLit = null }
        resources.vertex2d?.let { GLES20.glDeleteShader(it); resources.vertex2d = null }
        resources.fragment2d?.let { GLES20.glDeleteShader(it); resources.fragment2d = null }
        resources.releasePending()
        resources.refresh()

        if (resources.atlasTexture == null) {
            // BitmapFactory returns null rather than throwing when it cannot decode, so both a
            // null result and an exception lead to the retry.
            var atlas: Bitmap? = runCatching {
                BufferedInputStream(context.assets.open("blocksAtlas.png")).use { BitmapFactory.decodeStream(it) }
            }.getOrElse { error ->
                ToastHelper.reportError(Exception("first attempt Can't load blocksAtlas.png: ${error.message}"))
                null
            }
            if (atlas == null) {
                // Before the retry: a collection, a finalization pass, a 150 ms pause, and then a
                // decode that asks for ARGB_8888.
                System.gc()
                System.runFinalization()
                try {
                    Thread.sleep(150)
                } catch (ignored: Exception) {}
                runCatching {
                    val options = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 }
                    BufferedInputStream(context.assets.open("blocksAtlas.png")).use { atlas = BitmapFactory.decodeStream(it, null, options) }
                }.onFailure { error ->
                    ToastHelper.reportError(Exception("second attempt Can't load blocksAtlas.png: ${error.message}"))
                }
            }
            if (atlas != null) {
                val activeAtlas = atlas!!
                val tBuf = IntArray(1)
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                GLES20.glGenTextures(1, tBuf, 0)
                // A texture name of 0 means none was generated; the bitmap is recycled and no
                // atlas is set.
                if (tBuf[0] == 0) {
                    ToastHelper.reportError(Exception("Memory is exhauster"))
                    activeAtlas.recycle()
                } else {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tBuf[0])
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)
                    // Nearest filtering keeps texels sharp when magnified, and mipmaps are built
                    // after upload for minification. The size is stored as floats for
                    // texture-coordinate math.
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST_MIPMAP_LINEAR)
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, activeAtlas, 0)
                    GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
                    resources.atlasWidth = activeAtlas.width.toFloat()
                    resources.atlasHeight = activeAtlas.height.toFloat()
                    resources.atlasTexture = tBuf[0]
                    // The bitmap is recycled once GL holds the uploaded pixels.
                    activeAtlas.recycle()
                }
            } else {
                ToastHelper.reportError(Exception("Can't load blocksAtlas.png"))
            }
        }
        resources.loadSecondaryTexture(context)
        resources.loadSkyTexture(context)
        // With the atlas bound on unit 0, the diffuse samplers of the fog and lit programs are
        // pointed at unit 0.
        resources.atlasTexture?.let { id ->
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id)
            val currentFogProgram = resources.fogProgram
            if (currentFogProgram == null || currentFogProgram != null && currentFogProgram != -1) {
                currentFogProgram?.let { GLES20.glUseProgram(it) }
                GLES20.glUniform1i(resources.fogDiffuseTexture, 0)
            }
            val currentLitProgram = resources.litProgram
            if (currentLitProgram == null || currentLitProgram != null && currentLitProgram != -1) {
                currentLitProgram?.let { GLES20.glUseProgram(it) }
                GLES20.glUniform1i(resources.litDiffuseTexture, 0)
            }
        }
    }
}
