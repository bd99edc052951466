// The knot's MainActivity: MainActivity.kt with the members whose types are knot classes. It is compiled only with
// the knot (not-in-build.txt) and replaces MainActivity.kt when the knot comes into the build.
package com.talderex.isometricviewer.engine

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.talderex.buildingsformcpe.R
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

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
        instanceRef = WeakReference(this)
        activityRef = instanceRef
        setContentView(R.layout.activity_main)
        loadingOverlay = findViewById(R.id.loadingOverlay)
        mainProgressBar = findViewById(R.id.mainProgressBar)
        infoText = findViewById(R.id.infoText)
        coordinatesText = findViewById(R.id.coordinatesText)
    }

    override fun onDestroy() {
        if (instanceRef?.get() === this) {
            instanceRef = null
            activityRef = null
        }
        super.onDestroy()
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
        if (!isFinishing) finish()
    }

    fun analytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(this)

    /** Disposes the open world once its builds have stopped. */
    fun closeWorld() {
        val world = currentWorld ?: return
        currentWorld = null
        world.dispose(true)
    }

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

    companion object {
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
    }
}
