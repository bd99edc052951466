package com.talderex.isometricviewer.engine

import android.view.View
import com.talderex.buildingsformcpe.R
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.archive.ToastHelper

/**
 * Reloads a world in stages: detach and dispose the scene, close the world, reopen it, then attach
 * a new scene.
 */
class WorldLoadCoroutine(
    val activity: MainActivity,
    val world: World,
    val dimension: Dimension,
    val freshLoad: Boolean,
    val keepCamera: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loadingView = this.activity.loadingOverlay
        loadingView.visibility = View.VISIBLE
        loadingView.bringToFront()
        this.activity.prepareReload()

        val currentScene = this.activity.glView().renderer.detachScreen(this.activity)
        // With no scene attached, only the overlay is hidden; the world is neither closed nor
        // reopened.
        if (currentScene == null) {
            loadingView.visibility = View.GONE
            return
        }
        try {
            val holder = CompletableDeferred<Unit>()
            // withTimeoutOrNull returns null instead of throwing on timeout, so a slow GL thread
            // does not stop the reload.
            this.activity.glView()
                .queueEvent(DisposeRunnable(currentScene, holder, 1))
            // Waits at most a second for the queued GL event
            withTimeoutOrNull(1000L, StepSuspendLambda(holder, 0))
        } catch (e: CancellationException) {
            // Each stage rethrows cancellation; any other failure goes to handleFailure and skips
            // the stages after it.
            throw e
        } catch (e: Throwable) {
            this.handleFailure(e)
            return
        }
        try {
            // The world is marked closed and removed from the activity before the join on the IO
            // dispatcher.
            world.enabled = false
            this.activity.currentWorld = null
            withContext(Dispatchers.IO, WorldJoinCoroutine(world, 1))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            this.handleFailure(e)
            return
        }
        try {
            val seedValue = this.activity.readSeed(world)
            val reopenedWorld = withContext(
                Dispatchers.Default,
                ActivityLaunchContinuation(
                    this.activity,
                    this.freshLoad,
                    seedValue,
                    dimension,
                    null
                ) as suspend CoroutineScope.() -> Any?
            ) as World? ?: throw IOException("Error reopening world")
            this.activity.currentWorld = reopenedWorld
            MainActivity.onWorldReopened(reopenedWorld)
            this.activity.showWorld(reopenedWorld, "selection")
            this.activity.intent.putExtra("seed", seedValue)
            this.activity.intent.putExtra("worldDimension", dimension.id)
            // A SelectionTool is built only for a non-fresh load whose old scene has no saved
            // selection; otherwise the scene is built from a SelectionState made from the stored
            // config.
            val newScene = if (!this.freshLoad && (currentScene as? SelectionTool)?.selection == null) {
                SelectionTool(reopenedWorld, this.keepCamera, null, null, null, null, 124)
            } else {
                val selectionState = SelectionState()
                selectionState.applyConfig(BuildingExporter.loadConfig(this.activity, false))
                selectionState.keepCamera = this.keepCamera
                selectionState.lightMode = BuildingExporter.isLightMode(this.activity)
                if (!this.freshLoad) {
                    selectionState.configure(this.keepCamera, selectionState.lightMode)
                }
                this.activity.selectionState = selectionState
                if (this.freshLoad) RenderFrame(reopenedWorld, selectionState) else SceneFactory.create(reopenedWorld, selectionState)
            }
            this.activity.glView().renderer.setScreen(newScene, this.activity)
            // The overlay is hidden only once the new scene is attached.
            loadingView.visibility = View.GONE
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            this.handleFailure(e)
        }
    }

    /**
     * Classification 1 retries the load. Anything else logs the failure, wrapping non-Exception
     * throwables, shows its message or the generic error, and cancels.
     */
    private suspend fun handleFailure(failure: Throwable) {
        val classification = ErrorClassifier.errorCategory(failure)
        if (classification != 1) {
            MainActivity.resetLoading(this.activity)
            ToastHelper.logError(failure as? Exception ?: Exception(failure))
            this.activity.loadingOverlay.visibility = View.GONE
            val errorMessage = failure.message ?: this.activity.getString(R.string.error)
            ToastHelper.show(this.activity, errorMessage)
            this.activity.cancelLoading("user_cancel")
        } else {
            MainActivity.retryLoading(this.activity)
        }
    }
}

// worlds: the selection screen's stored config and the two screens a reload makes (no file holds them under these names).
/** The selection to start the reloaded screen from: the activity's current one, none when [reset]. */
private fun BuildingExporter.loadConfig(activity: MainActivity, reset: Boolean): org.json.JSONObject? =
    if (reset) null else activity.selectionState?.toJson()

/** The app shows its light theme (not night mode): the scene's sky and controls follow it. */
private fun BuildingExporter.isLightMode(activity: MainActivity): Boolean =
    (activity.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) !=
        android.content.res.Configuration.UI_MODE_NIGHT_YES

/** A fresh load's screen: the selection tool on the new state. */
private fun RenderFrame(world: World, state: SelectionState): EngineScreen =
    SelectionTool(world, state.keepCamera, null, null, null, null, state)

/** A reload's screen: the selection tool on the state kept from the old one. */
private object SceneFactory {
    fun create(world: World, state: SelectionState): EngineScreen = SelectionTool(world, state.keepCamera, null, null, null, null, state)
}
