package com.talderex.isometricviewer.engine

import app.dispatch3.TaskDispatcher
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.talderex.buildingsformcpe.R
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The engine's host activity: the 3D viewer and editor for one building or world, in the mode of the intent extra
 * "mode" (EditorMode). Its layout holds the controls that the engine's screens find by id.
 */
class MainActivity : AppCompatActivity(), HudListener {
    @JvmField var worldFolderName: String? = null
    @JvmField var canAccessScopedStorage = false
    @JvmField var minecraftWorldFolder: Uri? = null
    @JvmField var rendererPresented = false
    /** The last startup stage reached (markStartupStage), for failure reports. */
    @JvmField var startupStage: String? = null
    lateinit var loadingOverlay: View
    lateinit var mainProgressBar: ProgressBar
    lateinit var infoText: TextView
    lateinit var coordinatesText: TextView
    /** The world open in the engine, if any. */
    @JvmField var currentWorld: World? = null
    /** True while the player's position is being written into the world. */
    @JvmField val savingPosition = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
        instanceRef = WeakReference(this)
        activityRef = instanceRef
        setContentView(R.layout.activity_main)
        loadingOverlay = findViewById(R.id.loadingOverlay)
        mainProgressBar = findViewById(R.id.mainProgressBar)
        infoText = findViewById(R.id.infoText)
        coordinatesText = findViewById(R.id.coordinatesText)
        UiRunnable(this, 11).run()
        // The controls keep clear of the display cutout (app.media.CallbackDispatcher's insets listener); without insets
        // in time the content is laid out as it is.
        findViewById<RelativeLayout>(R.id.root_layout)?.let { root ->
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, app.media.CallbackDispatcher(12, this, root))
            root.postDelayed(insetsTimeout, 500L)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pipReceiver = app.network.ConnectivityReceiver(this, 3).also {
                androidx.core.content.ContextCompat.registerReceiver(this, it,
                    android.content.IntentFilter(PIP_CONTROL_ACTION), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED)
            }
        }
        // add-on: the viewer's export (ClickRouter kind 1) shows its progress here and hands the add-on back
        addonExportViewModel?.state?.observe(this, observers.ExportStateObserver(this, 0))
        job = lifecycleScope.launch(Dispatchers.Default) { suspendCoroutineUninterceptedOrReturn<Any?> { prepareEngine(it) } }
        // Back goes to the renderer's current screen (EngineScreen.onBackPressed); one that does not take it lets the activity close.
        onBackPressedDispatcher.addCallback(this) {
            if (rendererView?.renderer?.screenHolder?.get()?.onBackPressed() != true) {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun onDestroy() {
        pipReceiver?.let { unregisterReceiver(it) }
        pipReceiver = null
        // The engine's end: its work and the GL view stop (UiRunnable kind 0, whose GL teardown disposes the screen), the
        // open world is let go, and once its LevelDB is closed the launch's reservation is given back (teardownCoroutine);
        // for a recreate it is kept (deferRelease) for the new activity to take.
        if (rendererView != null) UiRunnable(this, 0).run()
        closeWorld()
        if (!isFinishing) levelDatabase?.deferRelease()
        val shutdown = worldShutdown
        val restart = !isFinishing
        kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
            val closing = listOfNotNull(shutdown?.let { job -> async { job.join() } })
            teardownCoroutine(this@MainActivity, true, Pair(closing, emptyList()), null, null, null, restart)
        }
        if (instanceRef?.get() === this) {
            instanceRef = null
            activityRef = null
            GlDispatcher.instance.invoker = null
        }
        super.onDestroy()
    }

    /** The display cutout's insets, once they have arrived (insetsReady). */
    @JvmField var systemInsets: androidx.core.graphics.Insets = androidx.core.graphics.Insets.NONE
    @JvmField var insetsReady = false
    @JvmField val insetsTimeout = Runnable {
        if (!insetsReady) {
            insetsReady = true
            updateInsets()
            findViewById<RelativeLayout>(R.id.root_layout)?.let { layoutContent(it) }
        }
    }

    /** The root layout's padding follows the insets, so the engine's controls stay clear of the cutout. */
    fun updateInsets() {
        findViewById<View>(R.id.root_layout)?.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
    }

    /** Lays the content out again once the insets are known. */
    fun layoutContent(root: RelativeLayout) {
        root.requestLayout()
    }

    fun markStartupStage(stage: String) {
        startupStage = stage
    }

    /** The renderer's camera position, in blocks. */
    override fun showCoordinates(label: String) {
        coordinatesText.text = label
    }

    /** Shows or hides the loading overlay over the engine's view. */
    fun setScreenLoading(loading: Boolean) {
        loadingOverlay.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** The renderer's screen changed: the settings hint of the screen that was showing goes with it. */
    fun onEngineScreenChanged() {
        PlacementSettingsUi.pendingRefresh = false
        PlacementSettingsUi.popup?.dismiss()
        PlacementSettingsUi.popup = null
    }

    /** The review screen drew its first frame: the building is on screen. */
    fun onReviewScreenReady() {
        setScreenLoading(false)
        markStartupStage("review_screen_ready")
    }

    /** The renderer asked to leave the engine (once). */
    fun finishAfterExit() {
        exitRequested.set(true)
        if (!isFinishing) finish()
    }

    fun analytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(this)

    /** Disposes the open world once its builds have stopped; [worldShutdown] ends when its LevelDB is closed. */
    fun closeWorld() {
        val world = currentWorld ?: return
        currentWorld = null
        world.dispose(true)
        worldShutdown = world.shutdownJob
    }
    @JvmField var worldShutdown: Job? = null

    // add-on: the building viewer's add-on export (ClickRouter kind 1): the export job, which outlives a
    // recreation, this flow's analytics bundle, and the report of an export refused before it starts
    val addonExportViewModel: com.talderex.isometricviewer.addon.AddonExportViewModel? by lazy {
        androidx.lifecycle.ViewModelProvider(this).get(com.talderex.isometricviewer.addon.AddonExportViewModel::class.java)
    }

    fun createAnalyticsBundle(): Bundle =
        app.buildings.AnalyticsBundles.baseBundle(this).also { app.buildings.AnalyticsBundles.addIntentExtras(this, it) }

    fun logAddonExportFailure(reason: String, game: model.GameCompatibility?) {
        val telemetry = com.talderex.buildingsformcpe.AppSingleton.telemetry
        telemetry.setCustomKey("addon_export_state", "preflight_failure")
        telemetry.setCustomKey("addon_export_failure_reason", reason)
        val bundle = createAnalyticsBundle()
        bundle.putString("source", "building_viewer")
        bundle.putString("status", "failure")
        bundle.putString("reason", reason)
        val rejected = reason in listOf("game_version_too_old", "size_limit", "legacy_conversion_failed",
            "supported_game_not_installed", "unsupported_game_clone")
        bundle.putString("result_class", if (rejected) "rejected" else "failed")
        bundle.putString("stage", "preflight")
        bundle.putLong("progress", 0L)
        game?.putInto(bundle)
        telemetry.logAnalyticsEvent(bundle, "building_addon_creation_result")
    }

    // worlds: the edited world and its source, for saving it back to the game or undoing a placement
    // (WorldOperationCoroutine)
    /** The app's copy of the world being edited; hasLocalWorldCopy is false when the game's folder is edited in place. */
    @JvmField var worldDir: java.io.File? = null
    @JvmField var hasLocalWorldCopy = false
    /** The quick backup taken before a placement, which an undo restores. */
    @JvmField var fastBackupDir: java.io.File? = null
    /** The fingerprint of the world in the document tree when it was copied, and whether it changed since. */
    @JvmField var sourceRevision: ByteArray? = null
    @JvmField var sourceChanged = false

    /** The world came from the game's worlds folder through a document tree. */
    fun isSafWorld(): Boolean = canAccessScopedStorage && worldFolderName != null && minecraftWorldFolder != null

    fun trackEvent(event: String) = app.archive.ToastHelper.logEvent(event)

    /** Before the edited world is written back: the world in the tree must still be the one that was copied. */
    fun verifySafSourceRevision(worldsFolder: Uri, worldsDocumentId: String, worldName: String, revision: ByteArray) {
        val world = FileOps.findSafChild(worldsDocumentId, worldsFolder, worldName, contentResolver)
            ?: throw java.io.IOException("SAF world is missing: $worldName")
        val digest = java.security.MessageDigest.getInstance("SHA-256")
        FileOps.fingerprintSafTree(contentResolver, worldsFolder, android.provider.DocumentsContract.getDocumentId(world), "",
            digest, ByteArray(128 * 1024), HashSet())
        if (!java.security.MessageDigest.isEqual(digest.digest(), revision)) {
            sourceChanged = true
            throw java.io.IOException("The world changed in the game since it was copied")
        }
    }

    // the members that the engine's screens, tasks and the merged classes call on the host, written from
    // their callers

    /** What the activity was started for (intent extra "mode"), set by prepareForMode. */
    @JvmField var editorMode: EditorMode = EditorMode.REVIEWING

    /** The engine's GL view; the screens name it under several names. attachLayout puts it into root_layout. */
    @JvmField var rendererView: ViewerGlSurfaceView? = null
    val engineView: ViewerGlSurfaceView? get() = rendererView
    val glView: ViewerGlSurfaceView get() = requireRendererView()
    val glSurface: ViewerGlSurfaceView get() = requireRendererView()
    val viewerSurface: ViewerGlSurfaceView get() = requireRendererView()
    fun requireRendererView(): ViewerGlSurfaceView = rendererView ?: throw IllegalStateException("renderer_view_missing")
    fun requireGlView(): ViewerGlSurfaceView = requireRendererView()
    fun requireEngineView(): ViewerGlSurfaceView = requireRendererView()
    fun requireViewerView(): ViewerGlSurfaceView = requireRendererView()
    fun glView(): ViewerGlSurfaceView = requireRendererView()
    fun gameView(): ViewerGlSurfaceView = requireRendererView()
    fun getGameView(): ViewerGlSurfaceView = requireRendererView()
    fun getGlSurfaceView(): ViewerGlSurfaceView = requireRendererView()
    fun getSurfaceView(): ViewerGlSurfaceView = requireRendererView()
    fun getSurface(): ViewerGlSurfaceView = requireRendererView()
    fun surfaceView(): ViewerGlSurfaceView = requireRendererView()
    fun getRenderView(): ViewerGlSurfaceView = requireRendererView()
    fun renderSurface(): ViewerGlSurfaceView = requireRendererView()
    fun viewerView(): ViewerGlSurfaceView = requireRendererView()
    fun viewerSurface(): ViewerGlSurfaceView = requireRendererView()
    fun engineHost(): ViewerGlSurfaceView = requireRendererView()
    fun getSceneView(): ViewerGlSurfaceView = requireRendererView()
    fun getWorldView(): ViewerGlSurfaceView = requireRendererView()

    /** The layout's GL view is added once (UiRunnable kind 11). */
    @JvmField var layoutAttached = false

    /** Puts the GL view under the controls of root_layout, making it on first use. */
    fun attachLayout(rootLayout: RelativeLayout) {
        // The GL dispatcher hands its coroutines to this view's GL thread (TaskDispatcher kind 10) until onDestroy.
        val view = rendererView ?: ViewerGlSurfaceView(this).also { rendererView = it; GlDispatcher.instance.invoker = TaskDispatcher(it, 10) }
        if (view.parent == null) {
            rootLayout.addView(view, 0, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        }
        view.renderer.hudRef = WeakReference(this)
    }

    /** The GL view stops drawing; it stays attached, so queued GL events still run. */
    fun releaseGlSurface() {
        rendererView?.onPause()
    }

    /**
     * Rendering pauses with the activity; deep also drops the renderer's current screen, on the UI thread (the GL
     * teardown, UiRunnable kind 2, asks from the GL thread, and a screen's release hides its controls).
     */
    fun pauseRendering(deep: Boolean) {
        val view = rendererView ?: return
        view.onPause()
        if (deep) runOnUiThread { view.renderer.detachScreen(this) }
    }

    /** The renderer draws the current screen again. */
    fun refreshScreen() {
        rendererView?.requestRender()
    }

    /** The controls of the current mode: the editor's toolbar, or the renderer's screen redrawn. */
    fun updateControls() {
        editorController?.updateToolbar()
        refreshScreen()
    }

    /** Work the activity started (loads, saves, the editor's operations). */
    @JvmField var job: Job? = null
    @JvmField var loadJob: Job? = null
    @JvmField var saveJob: Job? = null
    @JvmField var worldLoadJob: Job? = null
    @JvmField var reviewFinishJob: Job? = null
    @JvmField var reviewFinishing = false

    /** Opens the world again in [dimension] (the settings changed it); a selection screen keeps its [polygon] mode. */
    fun switchDimension(dimension: Dimension, polygon: Boolean) {
        val world = currentWorld ?: return
        worldLoadJob?.cancel()
        worldLoadJob = lifecycleScope.launch { WorldLoadCoroutine(this@MainActivity, world, dimension, false, polygon)(this) }
    }

    /** The saved dimension at the selection's start: the world is opened again only when it is another one. */
    fun applyDimension(dimension: Dimension, polygon: Boolean) {
        if (currentWorld?.dimension != dimension) switchDimension(dimension, polygon)
    }

    fun cancelTasks() {
        job?.cancel()
        worldLoadJob?.cancel()
        reviewFinishJob?.cancel()
    }

    /** Drops the renderer's caches of the open world and building (UiRunnable kind 10). */
    fun clearCaches() {
        currentWorld?.clearMeshes()
    }

    /** Set when the activity is to be recreated (UiRunnable kind 5), and while it is. */
    @JvmField var pendingRecreate = false
    @JvmField var recreating = false
    /** The open world's database, closed before a recreate or at teardown. */
    @JvmField var database: java.io.Closeable? = null
    /** The launch's world reservation (reserveWorld), held until the teardown has closed the world. */
    @JvmField var levelDatabase: CacheLease? = null
    /** The screen to show after a mode change that did not need a recreate. */
    @JvmField var pendingMode: EditorMode? = null
    @JvmField var pendingSlot = 0

    /** Shows the screen of a mode: a new mode restarts the engine with it as the intent's "mode". */
    fun showScreenAt(mode: EditorMode?, slot: Int) {
        if (mode == null || mode == editorMode) return refreshScreen()
        intent.putExtra("mode", mode)
        intent.putExtra("slot", slot)
        recreate()
    }

    /** Teardown of the engine is under way (TeardownCoroutine). */
    @JvmField var teardownActive = false
    private val teardownDone = kotlinx.coroutines.CompletableDeferred<Unit>()

    fun setTeardownActive(active: Boolean) {
        teardownActive = active
        if (!active) teardownDone.complete(Unit)
    }

    suspend fun awaitTeardown() {
        teardownDone.await()
    }

    /** The mode of this start is noted and the loading shows (the start runs off the main thread); false when the activity is already leaving. */
    fun prepareForMode(mode: EditorMode): Boolean {
        editorMode = mode
        if (isFinishing || isDestroyed) return false
        runOnUiThread { setScreenLoading(true) }
        return true
    }

    /** The user or the renderer asked to leave; a restore that ends later does not reload the world. */
    @JvmField val exitRequested = AtomicBoolean(false)

    /** Saving the edited world goes back to the game as an export (the world editor), not an installation. */
    fun isExportMode(): Boolean = editorMode == EditorMode.WORLD_EDITING

    fun isInEditorMode(): Boolean = editorMode == EditorMode.WORLD_EDITING || editorMode == EditorMode.BUILDING_EDITING

    /** A world that another world operation (a copy, backup or export) holds is not opened for editing. */
    fun isWorldLocked(folder: java.io.File?): Boolean {
        if (folder == null) return false
        val key = WorldLocks.worldKeyForFile(folder)
        return synchronized(WorldLocks.lock) { WorldLocks.activeKeys.contains(key) }
    }

    /** The arguments the editor was started with, kept across a reload of the world. */
    @JvmField var editorArguments: Bundle? = null

    // engine-editor: the editor's start
    /**
     * The editing modes' world (EngineStartupTask, through loadLaunchTarget): the editor session the intent names
     * ("world_editor_session_id", written back into the intent for a recreated activity) edits its working copy, made
     * on the session's first start: the game's world ("pathToMinecraftWorld", or a world of the game's document tree
     * copied into the session's folder first: importWorld) copied or moved into place with a backup snapshot
     * (activateEditor), or the building imported into an empty world (BuildingImportJob). The controller that edits it
     * is [editorController], where the editor's screens find it; the start's own steps (the camera of the last visit,
     * the block list, leftover volumes and exports) are EditorWorldVisitLoader's kind 1.
     */
    suspend fun openEditor(mode: EditorMode, dimension: Dimension): World {
        val session = EditorSession(this, intent)
        val state = selectionState ?: NativeRuntime.restoreEditorState(savedState).also { selectionState = it }
        val progress: (EditorPhase, Double?) -> Unit = { phase, fraction -> editorController?.setLoadState(phase, fraction?.let { (it * 100).toInt() }) }
        if (!session.isWorking() && mode == EditorMode.WORLD_EDITING) {
            val source = if (!isSafWorld()) java.io.File(checkNotNull(intent.getStringExtra("pathToMinecraftWorld"))) else (suspendCoroutineUninterceptedOrReturn<Any?> {
                importWorld(minecraftWorldFolder, intent.getStringExtra("worldDocumentId"), worldFolderName, session.sessionDir, it) } as ExportResult).directory
            val sourceWorld = World.open(source, dimension, false)
            try {
                activateEditor(EditorController(this, session, sourceWorld, state).also { editorController = it },
                    session, sourceWorld, this, source, isSafWorld(), progress, false)
            } finally {
                sourceWorld.dispose(true)
                sourceWorld.shutdownJob?.join()
            }
        }
        session.getWorldFile().mkdirs()
        return suspendCoroutineUninterceptedOrReturn { loadWorld(session, session.getWorldFile(), editorController, it) } as World
    }

    /**
     * The editor's world opened from its working copy [file] (openEditor): [controller] (a new one without) edits it, a
     * building session's building is imported on its first start, then the start's own steps run (EditorWorldVisitLoader).
     * Its frame is LoadWorldContinuation.
     */
    fun loadWorld(session: EditorSession?, file: java.io.File?, controller: EditorController?, continuation: Continuation<Any?>): Any? {
        val resumed = (continuation as? LoadWorldContinuation)?.takeIf { it.label < 0 }
        if (resumed != null) return resumedValue(resumed.result).let { resumed.world }
        val frame = LoadWorldContinuation(this, completionOf(continuation)).also { it.settings = session; it.file = file; it.label = 1 }
        val state = checkNotNull(selectionState).also { frame.selection = it }
        val world = World.open(checkNotNull(file), PlacementSettingsUi.dimensionFromId(intent.getIntExtra("worldDimension", 0)), false)
            .also { it.readOnly = false; frame.world = it }
        val step = suspendStep(frame) {
            val editor = controller?.also { it.loadWorld(world, state) } ?: EditorController(this, checkNotNull(session), world, state)
            editorController = editor
            frame.session = editor
            if (!session!!.isWorking()) BuildingImportJob(session, world, state).run()
            @Suppress("UNCHECKED_CAST")
            val visit = EditorWorldVisitLoader(editor, state, world, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
            frame.function = visit
            kotlinx.coroutines.coroutineScope { visit() }
        }
        return if (step === COROUTINE_SUSPENDED) step else world
    }

    /** The world editor of this activity, once it is open. */
    @JvmField var editorController: EditorController? = null
    var editorSession: EditorController?
        get() = editorController
        set(value) { editorController = value }
    val editor: EditorController? get() = editorController
    val activeEditorAnalyticsSession: analytics.Analytics? get() = editorController?.analytics

    // engine-editor: members the knot's merged classes read (n0_2 kind 8, ConnectivityReceiver kind 3, AdLoadCoroutine kind 1)
    /** What the shown world was opened from (loadLaunchTarget's world and document tree); a reload clears it with the world. */
    @JvmField var worldInfo: Pair<World?, Uri?>? = null

    /** The viewing session: the screen the renderer shows; none before the first one is set. */
    val session: EngineScreen? get() = rendererView?.renderer?.getPendingScreen()

    /** The world under the names the worlds part and the viewer use. */
    var world: World?
        get() = currentWorld
        set(value) { currentWorld = value }

    /** The viewer showed its first frame (onReviewScreenReady) and takes input. */
    @JvmField var isViewerReady = false
    /** Between onResume and onPause. */
    @JvmField var isInForeground = false
    @JvmField var stopped = false

    override fun onResume() {
        super.onResume()
        isInForeground = true
        stopped = false
        rendererView?.onResume()
    }

    override fun onPause() {
        isInForeground = false
        rendererView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        stopped = true
        super.onStop()
    }

    /** The viewer is ready (its building built); a picture-in-picture launch goes into picture-in-picture now. */
    fun onViewerReady() {
        isViewerReady = true
        refreshPipActions()
        if (isPictureInPictureLaunch() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) {
            enterPictureInPictureMode(android.app.PictureInPictureParams.Builder().build())
        }
    }

    /** The review screen hides its controls in picture-in-picture and shows them again after it. */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: android.content.res.Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        (session as? BuildingViewerScreen)?.setPictureInPicture(this, isInPictureInPictureMode)
    }

    fun showLoading(loading: Boolean) = setScreenLoading(loading)

    /** The render radius in chunks: the user's setting, else the largest one, halved on a weaker device. */
    fun computeRenderRadius(forWorld: Boolean): Float {
        PlacementSettingsUi.getRenderRadiusSetting(this)?.let { return it.toFloat() }
        val max = PlacementSettingsUi.getRenderRadiusMax(this)
        val weak = (rendererView?.minFrameIntervalNanos ?: 0L) > 0L
        return if (forWorld && weak) max / 2f else max
    }
    fun getRenderRadius(forWorld: Boolean): Float = computeRenderRadius(forWorld)
    fun viewDistance(forWorld: Boolean): Float = computeRenderRadius(forWorld)
    fun renderDistance(forWorld: Boolean): Float = computeRenderRadius(forWorld)

    /** The analytics bundle of this flow under the names the screens use. */
    fun createEventBundle(): Bundle = createAnalyticsBundle()
    fun createEventParams(): Bundle = createAnalyticsBundle()
    fun eventParams(): Bundle = createAnalyticsBundle()
    fun analyticsBundle(): Bundle = createAnalyticsBundle()

    fun logEvent(name: String) = app.archive.ToastHelper.logEvent(createAnalyticsBundle(), name)

    /** The picture-in-picture view changed: its actions follow. */
    fun notifyViewChanged() = refreshPipActions()
    fun beginViewChange() = refreshPipActions()

    /**
     * The picture-in-picture actions of the review screen: step back, the primary control and step forward,
     * each a broadcast that ConnectivityReceiver kind 3 takes.
     */
    @JvmOverloads
    fun refreshPipActions(controls: PipControlState? = null) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val actions = ArrayList<android.app.RemoteAction>()
        fun action(requestCode: Int, label: String, enabled: Boolean, build: (Intent) -> Unit) {
            val intent = Intent(PIP_CONTROL_ACTION).setPackage(packageName).also(build)
            val pending = android.app.PendingIntent.getBroadcast(this, requestCode, intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE)
            actions.add(android.app.RemoteAction(
                android.graphics.drawable.Icon.createWithResource(this, R.drawable.engine_control), label, label, pending)
                .also { it.isEnabled = enabled })
        }
        // The review's controls (after an action) say whether a step back or forward is possible.
        action(1, "-", controls?.canDecrease ?: true) { it.putExtra("pip_control_delta", -1) }
        action(2, "*", true) { it.putExtra("pip_toggle_control", true) }
        action(3, "+", controls?.canIncrease ?: true) { it.putExtra("pip_control_delta", 1) }
        try {
            setPictureInPictureParams(android.app.PictureInPictureParams.Builder().setActions(actions).build())
        } catch (e: IllegalStateException) {
            app.archive.ToastHelper.recordException(e)
        }
    }

    /** The picture-in-picture actions, set again after each one with the review's controls (ConnectivityReceiver kind 3). */
    @JvmField val pipActions = PipActions(this)

    class PipActions(private val activity: MainActivity) {
        fun onAction(action: Any?, controls: PipControlState) = activity.refreshPipActions(controls)
    }

    /** The PiP controls' receiver (ConnectivityReceiver kind 3), registered while the activity lives. */
    private var pipReceiver: app.network.ConnectivityReceiver? = null

    /** Sets the result and finishes. */
    fun finishWithResult(data: Intent?, resultCode: Int) {
        setResult(resultCode, data)
        finish()
    }

    /** Why the activity did not exit when asked (a world operation still running), for the exit report. */
    @JvmField var exitReason: String? = null
    fun setExitReason(reason: String) {
        exitReason = reason
        app.archive.ToastHelper.setCustomKey("engine_exit_reason", reason)
    }

    /** The stage of the install flow reached, for the result and the reports. */
    @JvmField var installFlowStage: String? = null
    /** When the launch intent arrived (elapsed realtime), for the install flow's timings. */
    @JvmField var launchReceivedAtMark = android.os.SystemClock.elapsedRealtime()
    val installFlowId: String? get() = intent.getStringExtra("installFlowId")

    fun markMilestone(stage: String) {
        installFlowStage = stage
        markStartupStage(stage)
    }

    /** An install flow event with the time since the launch. */
    fun logInstallFlow(event: String, sinceMark: Long, reason: String?) {
        val bundle = createAnalyticsBundle()
        bundle.putLong("elapsed_ms", android.os.SystemClock.elapsedRealtime() - sinceMark)
        reason?.let { bundle.putString("reason", it) }
        installFlowStage?.let { bundle.putString("stage", it) }
        app.archive.ToastHelper.logEvent(bundle, event)
    }

    fun logInstallEvent(event: String, flowId: String?) {
        val bundle = createAnalyticsBundle()
        flowId?.let { bundle.putString("install_flow_id", it) }
        app.archive.ToastHelper.logEvent(bundle, event)
    }

    /** The text a storage or world failure shows: its reason code's message, else the error's own. */
    fun describeError(error: Throwable): String {
        val reason = errorReason(error)
        return when {
            reason.startsWith("saf_") -> getString(R.string.error) + " (" + reason + ")"
            else -> error.message ?: getString(R.string.error)
        }
    }

    /** Startup failed: the engine stops and the error screen follows (showStartupError). */
    fun onStartupFailed() {
        markStartupStage("startup_failed")
        runOnUiThread { setScreenLoading(false) }
    }

    /** The renderer cannot run on this device: the user is told and the activity ends. */
    fun handleRendererUnavailable() {
        runOnUiThread {
            android.widget.Toast.makeText(this, R.string.viewer_initialization_error, android.widget.Toast.LENGTH_LONG).show()
            finishWithResult(Intent().putExtra("world_error_reason", "renderer_unavailable"), RESULT_CANCELED)
        }
    }

    /** Shows why the engine could not start and ends with the error as the result. */
    fun showStartupError(error: Throwable) {
        setScreenLoading(false)
        android.widget.Toast.makeText(this, describeError(error), android.widget.Toast.LENGTH_LONG).show()
        val result = Intent().putExtras(intent)
        result.putExtra("error", describeError(error))
        result.putExtra("world_error_reason", errorReason(error))
        result.putExtra("installFlowStage", installFlowStage)
        result.putExtra("rendererPresented", rendererPresented)
        finishWithResult(result, RESULT_FAILED)
    }

    /** Stops the engine: its work, the renderer's screen and the open world. */
    fun shutdownEngine(graceful: Boolean) {
        cancelTasks()
        rendererView?.renderer?.exitRequested?.set(true)
        rendererView?.queueEvent(UiRunnable(this, 2))
        if (graceful) closeWorld() else currentWorld?.dispose(false)
    }

    /** The world is let go before the activity finishes. */
    fun releaseWorld() {
        closeWorld()
    }

    fun exitEditor() {
        editorController?.let { it.sessionEnded = true }
        finishWithResult(null, RESULT_CANCELED)
    }

    /** The world is flat when the launch said so (the editor's flat-world mode). */
    fun resolveFlatMode(useIntent: Boolean): Boolean = useIntent && intent.getBooleanExtra("isWorldFlat", false)

    /** An editor hint's anchor: the operations button, else the scene. */
    fun editorHintAnchor(stepId: String): List<View> =
        if (stepId == "operations") listOfNotNull(findViewById(R.id.editorSelectionBtn)) else listOfNotNull(rendererView)

    /** Whether the selection hints may still show: the editor is open on the same selection. */
    fun onSelectionHintsFinished(state: SelectionState, keys: EditorHintKeys): Boolean =
        !isFinishing && editorController?.let { !it.sessionEnded && it.state === state } == true

    /** The last frame was drawn: a frame waiting for the viewer ends the loading. */
    fun onFrameRendered() {
        runOnUiThread { if (rendererPresented) setScreenLoading(false) }
    }

    /** Before the first screen is presented: the controls of the loading stage go (UiRunnable kind 7). */
    fun prepareForScreen() = UiRunnable(this, 7).run()

    /** The engine's setup ended (UiRunnable kind 15): the loading overlay goes. */
    fun finishSetup() {
        markStartupStage("setup_finished")
        setScreenLoading(false)
    }

    /** The engine's debug line (the info text over the scene). */
    val debugInfo: TextView get() = infoText

    /** Callbacks that ran on the activity (ActivityCallbackTask) leave the controls up to date. */
    fun afterCallback() = updateControls()

    /** The review screen is showing; a start in picture-in-picture shows it there. */
    @JvmField var reviewScreenShown = false
    fun setReviewScreenShown(shown: Boolean) {
        reviewScreenShown = shown
    }
    fun showReviewMode(shown: Boolean) = setReviewScreenShown(shown)
    fun isPictureInPictureLaunch(): Boolean = intent.getBooleanExtra("startInPictureInPicture", false)
    /** The review's done button may finish it (the viewer's readiness is what that job waits for). */
    fun canFinishReview(): Boolean = reviewScreenShown && !isFinishing

    /** The world's copy from the worlds list (the imported world) is edited instead of the game's folder. */
    val useImportedWorld: Boolean get() = hasLocalWorldCopy
    val importedWorldDir: java.io.File? get() = worldDir

    /** The world's seed, as the launch gave it. */
    fun readSeed(world: World): Long = intent.getLongExtra("seed", 0L)

    /** The world picked for the selection tool's state. */
    @JvmField var selectionState: SelectionState? = null

    @JvmField val placementRunning = AtomicBoolean(false)

    /** The edited world or building is being handed to the game (InstallOrExportCoroutine). */
    @JvmField var isHandingOff = false
    /** The engine's controls take input; off while the edited world or building is handed to the game. */
    @JvmField var isInteractive = true
    /** After a failed hand-off the editor's controls come back. */
    fun restoreEditorUi() {
        isHandingOff = false
        isInteractive = true
        updateControls()
    }

    /** A placement's last look, per world seed and dimension, which a reload of the world restores. */
    @JvmField val rollbackStates = HashMap<Pair<Long, Dimension>, PlacementRollbackVisualState>()

    /** The current screen's placement look, if it keeps one. */
    fun captureRollbackState(): PlacementRollbackVisualState? {
        val view = rendererView ?: return null
        return (view.renderer.getPendingScreen() as? TileModelSource)?.create(view.renderer.camera)
    }

    /** Puts a placement's look back on the current screen. */
    fun applyRollbackState(state: PlacementRollbackVisualState?) {
        if (state == null) return
        (rendererView?.renderer?.getPendingScreen() as? TileModelSource)?.attach(state)
        refreshScreen()
    }
    fun restorePlacementState(state: PlacementRollbackVisualState) = applyRollbackState(state)

    /** The placement's buttons go and the controls of the current screen come back (UiRunnable kind 7). */
    fun resetPlacementUi() = UiRunnable(this, 7).run()
    fun closePlacement() = resetPlacementUi()

    /** A status line over the scene; null hides it. */
    fun showStatus(text: CharSequence?, duration: Int) {
        infoText.text = text
        infoText.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    /** While a world reloads (the viewer's state is kept in pendingState meanwhile). */
    @JvmField var reloading = false
    @JvmField var worldLoaded = false
    @JvmField var pendingState: Bundle? = null
    @JvmField var savedState: Bundle? = null
    /** A restore of the world from its backup is running. */
    @JvmField var restoring = false
    /** The earliest time (elapsed realtime) the viewer's next action may start. */
    @JvmField var actionAvailableAt = 0L
    val safWorld: Boolean get() = isSafWorld()

    fun prepareReload() {
        reloading = true
        worldLoaded = false
        loadJob?.cancel()
    }
    fun prepareWorldReload() = prepareReload()

    fun resetReloadState() {
        reloading = false
        setScreenLoading(false)
    }

    /** The viewer shows the saved state again after a failed reload. */
    fun restoreViewer() {
        setScreenLoading(false)
        refreshScreen()
    }

    fun onWorldOpened(world: World) {
        currentWorld = world
        worldLoaded = true
        reloading = false
    }
    fun showWorld(world: World, source: String) {
        onWorldOpened(world)
        markStartupStage("world_shown_$source")
        refreshScreen()
    }

    /** The world takes the render radius of the settings (prefsName: the settings file). */
    fun loadWorldSettings(world: World, prefsName: String) {
        world.viewDistance = computeRenderRadius(true)
    }

    /** The GL context was lost for good: the activity starts over. */
    fun recoverFromFatalError() {
        pendingRecreate = true
        UiRunnable(this, 5).run()
    }

    fun cancelLoading(reason: String) {
        exitRequested.set(true)
        loadJob?.cancel()
        setExitReason(reason)
        finishWithResult(null, RESULT_CANCELED)
    }

    /** The open world's chunks, and those of the world a reload replaced (its loads are joined before the new one shows). */
    val chunkedObject: ChunkedObject? get() = currentWorld
    @JvmField var previousChunkedObject: ChunkedObject? = null

    /** Reopens the world (the one given, else the open one) and hands it on; null when there is none. */
    fun reloadWorld(world: World?, arguments: Bundle?, onReady: () -> Unit): World? {
        val target = world ?: currentWorld ?: return null
        if (arguments != null) editorArguments = arguments
        prepareReload()
        previousChunkedObject = target
        target.dispose(true)
        val reopened = World.open(target.folder, target.dimension, target.is2D)
        reopened.readOnly = target.readOnly
        onWorldOpened(reopened)
        onReady()
        return reopened
    }

    /** Reopens the open world off the main thread; flags are not used by the reload. */
    fun reloadWorld(world: World?, flags: Int = 0) {
        lifecycleScope.launch(Dispatchers.Default) {
            val reopened = reloadWorld(world, editorArguments) {}
            loadJob = coroutineContext[Job]
            withContext(Dispatchers.Main) { if (reopened != null) showWorld(reopened, "reload") else resetReloadState() }
        }
    }

    /** Runs a review action of the viewer's controls. */
    fun runReviewAction(action: ReviewScreenAction) {
        action.invoke(this)
    }

    /** The restore's recovery in flight (r_2 kinds 10/11): its generation and result. */
    @JvmField val recoveryFlight = recovery.RecoveryFlight()

    /** The placement's recovery journal while a restore may still roll it back (WorldOperationCoroutine closes it). */
    @JvmField var placementRollback: GmsConnectionHelper? = null

    /** A placement step was applied (a move: its Direction; a turn: its Axis): the controls and the frame follow it. */
    fun applyPlacement(change: Any, moved: Boolean) {
        updateControls()
        rendererView?.requestRender()
    }

    /**
     * Backs the open world up into the backups folder (WorldBackupJob: a zip under its folder's name, which the restores
     * look for, with its name, icon and source) before it is written; false when there is no world or the backup failed.
     */
    suspend fun backupWorld(): Boolean {
        val world = currentWorld ?: return false
        val name = world.folder.name
        val operation = BackupOperation(name, null)
        val result = kotlin.jvm.internal.Ref.ObjectRef<BackupOperation?>().also { it.element = operation }
        val done = kotlinx.coroutines.CompletableDeferred<Unit>()
        WorldBackupJob.backupWorld(name, world.folder, intent.getStringExtra("worldBackupSource") ?: "MINECRAFT", result, done, this)
        done.await()
        return operation.failure == null
    }

    /** Leaves the world: the engine stops, the world is closed and the activity finishes. */
    fun exitWorld() {
        shutdownEngine(true)
        finishAfterExit()
    }

    /**
     * The worlds list's reservation of this launch's world ("worldOpenReservationId" under "worldOperationLeaseKey",
     * WorldLocks.createLock) is taken (DataLoadCoroutine kind 0) before the world opens; false when it cannot be had
     * (WorldOperationCoroutine stage 1) and the engine leaves.
     */
    suspend fun reserveWorld(): Boolean {
        val token = intent.getStringExtra("worldOpenReservationId") ?: return true
        @Suppress("UNCHECKED_CAST")
        val lease = withContext(Dispatchers.IO,
            DataLoadCoroutine(intent.getStringExtra("worldOperationLeaseKey"), token, null, 0) as suspend kotlinx.coroutines.CoroutineScope.() -> CacheLease?)
        levelDatabase = lease ?: return withContext(Dispatchers.Main) {
            WorldOperationCoroutine(this@MainActivity, 1).invoke(this)
            cancelLoading("world_operation_reservation_missing")
            false
        }
        return true
    }

    /**
     * A building was placed (BuildingPlacer): the placing ends with RESULT_OK and the launch's extras (installFlowId,
     * needImportToMinecraft), as the older viewer's install did, once a world of the game's document tree is written
     * back (WorldOperationCoroutine stage 2; stage 3 tells of a failed write, and the placing stays); then the world is
     * left (stage 0).
     */
    fun finishPlacing() {
        if (editorMode != EditorMode.PLACING) return
        lifecycleScope.launch {
            val written = withContext(Dispatchers.IO) { WorldOperationCoroutine(this@MainActivity, 2).invoke(this) } as Boolean
            if (!written) {
                WorldOperationCoroutine(this@MainActivity, 3).invoke(this)
                return@launch
            }
            setResult(RESULT_OK, Intent().putExtras(intent))
            WorldOperationCoroutine(this@MainActivity, 0).invoke(this)
        }
    }

    /** The key a world is loaded under besides its dimension and add-on blocks: its seed (LoadWorldCoroutine's). */
    fun worldSettingsKey(world: World): Long = readSeed(world)

    /** How opaque the world is drawn: fully, or half when [dimmed] (World.opacity). */
    fun opacitySetting(dimmed: Boolean): Float = if (dimmed) 0.5f else 1f

    // engine: the host's suspend functions that the first commit holds as compiled continuations (SuspendFrames.kt)
    /** The engine's start (EngineStartupTask, launched by onCreate); its frame is ActivityContinuation. */
    fun prepareEngine(continuation: Continuation<Any?>): Any? {
        val resumed = (continuation as? ActivityContinuation)?.takeIf { it.flags < 0 }
        if (resumed != null) return resumedValue(resumed.result)
        val frame = ActivityContinuation(this, completionOf(continuation)).also { it.flags = 1 }
        return suspendStep(frame) { if (reserveWorld()) EngineStartupTask(this, savedState)() }
    }

    /**
     * The world of the game's document tree [tree] ([documentId], the folder [worldFolder]) copied into [file] (SafCopyCallable,
     * through the frame's SafFileOpener); the copy's ExportResult. Its frame is ImportContinuation.
     */
    fun importWorld(tree: Uri?, documentId: String?, worldFolder: String?, file: java.io.File?, continuation: Continuation<Any?>): Any? {
        val resumed = (continuation as? ImportContinuation)?.takeIf { it.label < 0 }
        if (resumed != null) return resumedValue(resumed.result)
        val frame = ImportContinuation(this, completionOf(continuation)).also {
            it.file = file; it.intent = intent; it.worldFolder = worldFolder; it.documentId = documentId; it.picker = SafFileOpener(); it.label = 1
        }
        val source = android.provider.DocumentsContract.buildChildDocumentsUriUsingTree(tree, documentId)
        return suspendStep(frame) {
            kotlinx.coroutines.runInterruptible(Dispatchers.IO) { SafCopyCallable(file, null, frame.picker, contentResolver, source).call() }
        }
    }

    /**
     * A world of the game's document tree is edited in the app's copy ([worldDir], importWorld into working_world), its
     * fingerprint then kept as [sourceRevision], which the write back (WorldOperationCoroutine stage 2) checks the tree against.
     */
    suspend fun openWorldCopy(dimension: Dimension, selecting: Boolean): World {
        val copy = suspendCoroutineUninterceptedOrReturn<Any?> {
            importWorld(minecraftWorldFolder, intent.getStringExtra("worldDocumentId"), worldFolderName, java.io.File(cacheDir, "working_world"), it)
        } as ExportResult
        worldDir = copy.directory
        hasLocalWorldCopy = true
        sourceRevision = copy.fingerprint
        return World.open(copy.directory, dimension, selecting)
    }

    /**
     * The edited copy of a world from the game's document tree written back there (WorldOperationCoroutine stage 2) while
     * the world is held exclusively; true when written. Its frame is MainActivityCoroutine.
     */
    fun exportActiveScopedWorld(continuation: Continuation<Any?>): Any? {
        val resumed = (continuation as? MainActivityCoroutine)?.takeIf { it.label < 0 }
        val frame = resumed ?: MainActivityCoroutine(this, continuation).also { frame ->
            frame.label = 1
            frame.store = com.talderex.isometricviewer.BackupsListActivity
            frame.holder = kotlin.jvm.internal.Ref.ObjectRef<CacheLease?>().also { holder ->
                holder.element = worldDir?.let { WorldLocks.claimExclusive(WorldLocks.worldKeyForFile(it)) }
            }
        }
        val value = runCatching {
            if (resumed != null) resumed.result.getOrThrow()
            else suspendStep(frame) { withContext(Dispatchers.IO) { WorldOperationCoroutine(this@MainActivity, 2).invoke(this) } }
        }
        if (value.getOrNull() === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        frame.holder?.element?.close()
        return value.getOrThrow()
    }

    /** The engine shows [mode] (the intent [intent], if given, is the activity's from now on); its frame is SwitchModeContinuation. */
    fun switchMode(mode: EditorMode?, intent: Intent?, continuation: Continuation<Any?>): Any? {
        val resumed = (continuation as? SwitchModeContinuation)?.takeIf { it.label < 0 }
        if (resumed != null) return resumedValue(resumed.result)
        val frame = SwitchModeContinuation(this, continuation).also { it.mode = mode; it.intent = intent; it.label = 1 }
        return suspendStep(frame) {
            withContext(Dispatchers.Main) {
                frame.intent?.let { setIntent(it) }
                showScreenAt(frame.mode, pendingSlot)
            }
        }
    }

    /** Leaving the editor by navigation: edits not saved yet are saved first (savedFlag); its frame is BuildingsScreen. */
    fun onCustomNavigationRequest(continuation: Continuation<Any?>): Any? {
        val resumed = (continuation as? BuildingsScreen)?.takeIf { it.label < 0 }
        if (resumed != null) {
            resumedValue(resumed.result)
        } else {
            val frame = BuildingsScreen(this, completionOf(continuation)).also { it.label = 1 }
            val editor = editorController
            frame.savedFlag = editor?.session?.isModified() == true
            if (editor != null && frame.savedFlag) {
                val step = suspendStep(frame) { editor.save("navigation")?.join() }
                if (step === COROUTINE_SUSPENDED) return step
            }
        }
        runOnUiThread { exitEditor() }
        return Unit
    }

    companion object {

        /** The PiP control broadcast (ConnectivityReceiver kind 3). */
        const val PIP_CONTROL_ACTION = "com.talderex.isometricviewer.action.PIP_CONTROL"
        /** The result code of a start that failed (the error is in the result's extras). */
        const val RESULT_FAILED = -42342

        /** The intent the engine starts from: the launch intent, with the mode the start settled on. */
        @JvmStatic
        fun resolveLaunchIntent(intent: android.content.Intent, mode: EditorMode, activity: MainActivity): android.content.Intent =
            android.content.Intent(intent).putExtra("mode", mode)

        /**
         * Opens the world the intent names ("pathToMinecraftWorld", dimension "worldDimension"), with the tree of the
         * game's worlds folder when the world came through one; no world when only a building is shown.
         */
        @JvmStatic
        suspend fun loadLaunchTarget(intent: android.content.Intent, mode: EditorMode, activity: MainActivity): Pair<World?, Uri?> =
            @Suppress("UNCHECKED_CAST")
            (suspendCoroutineUninterceptedOrReturn { handleIntent(intent, mode, activity, it) } as Pair<World?, Uri?>)

        /** loadLaunchTarget's work, with its frame MainActivityContinuation (the editing modes' world opens suspended). */
        @JvmStatic
        fun handleIntent(intent: android.content.Intent?, mode: EditorMode?, activity: MainActivity, continuation: Continuation<Any?>): Any? {
            val resumed = (continuation as? MainActivityContinuation)?.takeIf { it.label < 0 }
            val frame = resumed ?: MainActivityContinuation(activity, completionOf(continuation)).also {
                it.intent = intent; it.helper = mode; it.timestamp = android.os.SystemClock.elapsedRealtime()
            }
            val dimension = PlacementSettingsUi.dimensionFromId(checkNotNull(frame.intent).getIntExtra("worldDimension", 0))
            if (resumed != null) {
                frame.world = resumedValue(frame.result) as World
            } else if (mode == EditorMode.WORLD_EDITING || mode == EditorMode.BUILDING_EDITING) {
                frame.label = 1
                val step = suspendStep(frame) { activity.openEditor(mode, dimension) }
                if (step === COROUTINE_SUSPENDED) return step
                frame.world = step as World
            } else if (activity.isSafWorld()) {
                frame.label = 1
                val step = suspendStep(frame) { activity.openWorldCopy(dimension, mode == EditorMode.SELECTING) }
                if (step === COROUTINE_SUSPENDED) return step
                frame.world = step as World
            } else {
                val path = intent?.getStringExtra("pathToMinecraftWorld") ?: return Pair(null, activity.minecraftWorldFolder)
                frame.world = World.open(java.io.File(path), dimension, mode == EditorMode.SELECTING)
            }
            activity.onWorldOpened(checkNotNull(frame.world))
            return Pair<World?, Uri?>(frame.world, activity.minecraftWorldFolder).also { activity.worldInfo = it }
        }

        /** An error dialog with [message] over the engine, until it is dismissed; its frame is ActivityContinuation2. */
        @JvmStatic
        fun showDialog(activity: MainActivity, message: String?, continuation: Continuation<Any?>): Any? {
            val resumed = (continuation as? ActivityContinuation2)?.takeIf { it.label < 0 }
            if (resumed != null) return resumedValue(resumed.result)
            val frame = ActivityContinuation2(activity, completionOf(continuation)).also {
                it.title = activity.getString(R.string.error); it.message = message; it.label = 1
            }
            return suspendStep(frame) {
                withContext(Dispatchers.Main) {
                    kotlinx.coroutines.suspendCancellableCoroutine<Unit> { done ->
                        val dialog = androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(frame.title).setMessage(frame.message)
                            .setPositiveButton(android.R.string.ok, null).setOnDismissListener { if (done.isActive) done.resumeWith(Result.success(Unit)) }
                            .show()
                        done.invokeOnCancellation { dialog.dismiss() }
                    }
                }
            }
        }

        /**
         * Starts [intent] for a result on behalf of the editor session [owner] and waits for it: the result's data when it
         * ended RESULT_OK, else null. Its frame is ActivityIntentContinuation.
         */
        @JvmStatic
        fun runActivityFlow(intent: Intent?, owner: EditorSession?, activity: MainActivity, continuation: Continuation<Any?>): Any? {
            val resumed = (continuation as? ActivityIntentContinuation)?.takeIf { it.state < 0 }
            val frame = resumed ?: ActivityIntentContinuation(activity, completionOf(continuation)).also {
                it.owner = owner; it.intent = intent; it.extra = intent?.getSerializableExtra("mode"); it.startedAt = System.currentTimeMillis(); it.state = 1
            }
            val result = if (resumed != null) resumedValue(resumed.result) else suspendStep(frame) {
                withContext(Dispatchers.Main) {
                    kotlinx.coroutines.suspendCancellableCoroutine<androidx.activity.result.ActivityResult> { done ->
                        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
                        launcher = activity.activityResultRegistry.register("engine_flow_${frame.startedAt}",
                            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
                            launcher?.unregister()
                            done.resumeWith(Result.success(it))
                        }
                        launcher.launch(checkNotNull(frame.intent))
                    }
                }
            }
            if (result === COROUTINE_SUSPENDED) return result
            result as androidx.activity.result.ActivityResult
            frame.done = result.resultCode == RESULT_OK
            frame.resultIntent = result.data
            return frame.resultIntent.takeIf { frame.done }
        }

        /** A world load in [dimension] (started at [startTime]) ended, its screen [ready] to draw or not: the loading overlay goes. */
        @JvmStatic
        fun finishLoad(activity: MainActivity, ready: Boolean, startTime: Long, dimension: Dimension): Any? {
            activity.markStartupStage(if (ready) "world_ready_${dimension.id}" else "world_not_ready_${dimension.id}")
            activity.runOnUiThread { activity.setScreenLoading(false) }
            return Unit
        }

        /** A restore from the backup ended, well or not. */
        @JvmStatic
        fun finishRestore(activity: MainActivity) {
            activity.restoring = false
            activity.runOnUiThread { activity.setScreenLoading(false) }
        }

        /** A reopened world is the one the activity shows. */
        @JvmStatic
        fun onWorldReopened(world: World) {
            instanceRef?.get()?.onWorldOpened(world)
        }

        @JvmStatic
        fun resetLoading(activity: MainActivity) = activity.resetReloadState()

        @JvmStatic
        fun retryLoading(activity: MainActivity) = activity.reloadWorld(null, 0)
        /** The activity that is alive now, if any. */
        @JvmField var instanceRef: WeakReference<MainActivity>? = null
        @JvmField var activityRef: WeakReference<MainActivity>? = null

        /** True once the native library "renderer" is loaded; the engine and the add-on export need it. */
        @JvmField var nativeLibraryLoaded = false
        @JvmField var nativeRendererLoaded = false

        init {
            try {
                System.loadLibrary("renderer")
                nativeLibraryLoaded = true
                nativeRendererLoaded = true
            } catch (error: UnsatisfiedLinkError) {
                nativeLibraryLoaded = false
            }
        }

        /**
         * The reason code of a failure for results and reports: the first message in the cause chain that starts
         * with a code such as "saf_read_failed" or "interrupted_placement_recovery_failed: <path>", else the class.
         */
        @JvmStatic
        fun errorReason(error: Throwable): String {
            val code = Regex("^[a-z][a-z0-9]*(_[a-z0-9]+)+")
            return generateSequence(error) { it.cause }.take(20)
                .mapNotNull { it.message?.let { message -> code.find(message)?.value } }
                .firstOrNull() ?: error.javaClass.simpleName
        }

        /** The failure's reason for the startup analytics; one value a kind of failure, without paths. */
        @JvmStatic
        fun stableFailureStage(error: Throwable): String = errorReason(error)

        /**
         * engine-screens: the activity's world (its intent's "pathToMinecraftWorld") opened again in [dimension] once a reload
         * closed it (WorldLoadCoroutine), as a selection's world while the activity selects; [windowed] and the world's
         * [seed], which the caller keeps in the intent, change nothing in how the world opens.
         */
        @JvmStatic
        fun launchActivity(activity: MainActivity, windowed: Boolean, seed: Long, dimension: Dimension): World =
            World.open(activity.worldDir.takeIf { activity.hasLocalWorldCopy } ?: java.io.File(checkNotNull(activity.intent.getStringExtra("pathToMinecraftWorld"))), dimension,
                activity.editorMode == EditorMode.SELECTING)
    }
}
