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
