/*
 * Runs the editor startup sequence as a suspend call. It reads launch extras from the activity's
 * intent, waits for renderer resources and recovers interrupted placement files. It then loads the
 * launch target, binds the world to the editor session in editing modes, and sets the Compose
 * content on the main thread. Cancellation goes to cancelled and other exceptions go to failed;
 * these log the outcome and then either shut down and finish the activity or show a startup error.
 * All state is shared through the MainActivity instance, and a startup stage is marked before each
 * phase.
 */
package com.talderex.isometricviewer.engine

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import com.talderex.isometricviewer.Utils.LevelDB.InvalidArgumentException
import com.talderex.isometricviewer.engine.PlacementRecovery.recoverAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.archive.ToastHelper
import ob.AuthenticationFailureDiagnostic
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException

internal class EngineStartupTask(
    private val activity: MainActivity,
    private val savedState: Bundle?
) {
    suspend operator fun invoke() {
        // A missing "mode" extra, or one that is not an EditorMode, falls back to REVIEWING.
        val mode = activity.intent.getSerializableExtra("mode") as? EditorMode
            ?: EditorMode.REVIEWING
        // This check sits outside the try, so a false result ends startup with no content set and
        // neither handler runs.
        if (!activity.prepareForMode(mode)) {
            return
        }

        activity.worldFolderName = activity.intent.getStringExtra("worldFolderName")
        activity.canAccessScopedStorage =
            activity.intent.getBooleanExtra("canAccessScopedStorage", false)
        val minecraftWorldTreeUri =
            activity.intent.getStringExtra("minecraftWorldFolder")?.let(Uri::parse)
        if (minecraftWorldTreeUri != null) {
            activity.minecraftWorldFolder = minecraftWorldTreeUri
            activity.intent.getStringExtra("currentPrimary")
            if (activity.intent.getStringExtra("dbDocumentId") == null) {
                activity.intent.getStringExtra("worldDocumentId")
                    ?.let { worldDocumentId -> "$worldDocumentId/db/" }
            }
        }

        activity.markStartupStage("renderer_resources_wait")
        try {
            // Waits up to 20_000 ms for renderer resources. A CancellationException from this wait
            // reaches cancelled; any other exception reaches failed.
            activity
                .requireRendererView()
                .renderer
                .awaitResources(20_000L)

            activity.markStartupStage("engine_initializing")
            // Each pending path from recovering noBackupFilesDir and cacheDir is recorded as an
            // exception, but startup continues.
            val rendererJobFileCleanup =
                recoverAll(activity.noBackupFilesDir, activity.cacheDir)
            rendererJobFileCleanup.pendingPaths.forEach { failure ->
                ToastHelper.recordException(failure)
            }
            val worldFolder = activity.intent.getStringExtra("pathToMinecraftWorld")?.let(::File)
            val isWorldLocked = activity.isWorldLocked(worldFolder)
            // Scoped storage counts as readable only on Android R or newer, with the flag set,
            // both the folder name and the tree URI present, and the world unlocked.
            val isScopedStorageReadable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                activity.canAccessScopedStorage &&
                activity.worldFolderName != null &&
                activity.minecraftWorldFolder != null &&
                !isWorldLocked
            // Editing modes stop when the world would be read by file path while its placement
            // recovery is still cached. For example, WORLD_EDITING on SDK 29 with a cached path
            // throws here, and failed handles it. REVIEWING mode, readable scoped storage or a
            // null path skip the check.
            if (mode != EditorMode.REVIEWING &&
                !isScopedStorageReadable &&
                worldFolder != null &&
                rendererJobFileCleanup.isCached(worldFolder)
            ) {
                throw IOException(
                    "interrupted_placement_recovery_failed: ${worldFolder.absolutePath}"
                )
            }

            val parsedIntent = MainActivity.resolveLaunchIntent(activity.intent, mode, activity)
            activity.markStartupStage("engine_initializing")
            val parsedLaunchRequest = MainActivity.loadLaunchTarget(parsedIntent, mode, activity)
            // first is the nullable world; second is the URI later passed as gameRootDocFile.
            var parsedWorld: World? = parsedLaunchRequest.first
            var parsedUri = parsedLaunchRequest.second
            if (mode in listOf(EditorMode.WORLD_EDITING, EditorMode.BUILDING_EDITING) &&
                parsedWorld != null
            ) {
                parsedWorld.readOnly = false
                // Existing editorArguments are reused; otherwise they are built from savedState
                // and stored, so a reload gets the same arguments.
                val launchArguments = activity.editorArguments
                    ?: arguments(savedState).also { activity.editorArguments = it }
                val editorSession = activity.editorSession
                if (editorSession != null) {
                    editorSession.bindWorld(parsedWorld, launchArguments)
                    // With pending changes and an unfinished status, the world is reloaded and the
                    // session is moved to the new instance. Without a session, the loaded world is
                    // used as is.
                    if (editorSession.hasPendingChanges() && !editorSession.status.isDone()) {
                        parsedWorld = activity.reloadWorld(parsedWorld, launchArguments) {}
                        editorSession.updateWorld(parsedWorld)
                    }
                }
            }

            // setContent touches the activity's UI, so it runs on the main dispatcher.
            withContext(Dispatchers.Main) {
                val screenRequest = EditorScreenRequest(
                    mode = mode,
                    world = parsedWorld,
                    gameRootDocFile = parsedUri,
                    bundle = savedState
                )
                activity.setContent {
                    EditorScreen(screenRequest)
                }
            }
        } catch (cancellation: CancellationException) {
            cancelled()
        } catch (error: Exception) {
            failed(error, mode)
        }
    }

    private suspend fun cancelled() {
        // The logged reason tells a renderer exit request apart from a plain job cancellation.
        activity.logInstallFlow(
            "install_flow_renderer_cancelled",
            activity.launchReceivedAtMark,
            if (activity.rendererView != null &&
                activity.requireRendererView().renderer.exitRequested.get()
            ) {
                "renderer_destroy_requested"
            } else {
                "engine_job_cancelled"
            }
        )
        activity.shutdownEngine(true)
        // The activity is finished here only when no renderer exit was requested.
        if (activity.rendererView == null ||
            !activity.requireRendererView().renderer.exitRequested.get()
        ) {
            // NonCancellable lets this switch to Main run even though the calling coroutine is
            // already cancelled.
            withContext(NonCancellable + Dispatchers.Main) {
                activity.finish()
            }
        }
    }

    private suspend fun failed(error: Exception, mode: EditorMode) {
        // Only BUILDING_EDITING logs a building_load failure, and only when a session with
        // analytics exists.
        if (mode == EditorMode.BUILDING_EDITING) {
            activity.editorSession?.analytics?.logEvent(
                "building_load",
                "failed",
                MainActivity.stableFailureStage(error)
            )
        }
        // Category 1 returns early: no onStartupFailed, no failure log and no startup error
        // screen.
        if (NativeRuntime.errorCategory(error) == 1) {
            activity.handleRendererUnavailable()
            return
        }
        activity.onStartupFailed()
        activity.logInstallFlow(
            "install_flow_renderer_failed",
            activity.launchReceivedAtMark,
            MainActivity.stableFailureStage(error)
        )
        // Walk the cause chain; the visited set stops on cyclic causes
        val visited = HashSet<Throwable>()
        var throwable: Throwable? = error
        var authenticationFailure: AuthenticationFailureDiagnostic? = null
        while (throwable != null && visited.add(throwable)) {
            if (throwable is SecurityException) {
                // A null message becomes empty and matches nothing; Locale.ROOT keeps the
                // lowercase matching locale-independent.
                val message = throwable.message.orEmpty().lowercase(Locale.ROOT)
                // The first matching branch wins. For example, "Signing certificate missing for
                // native host" maps to SIGNING_IDENTITY_UNAVAILABLE, not IDENTITY_CHECK_FAILED.
                authenticationFailure = when {
                    message.contains("not authorized to use the native renderer") ||
                        message.contains(
                            "native renderer host has not been authorized"
                        ) -> AuthenticationFailureDiagnostic.UNAUTHORIZED_IDENTITY

                    message.contains("context belongs to another application") ->
                        AuthenticationFailureDiagnostic.CONTEXT_UID_MISMATCH

                    message.contains("signing information") ||
                        message.contains("signing certificate") ->
                        AuthenticationFailureDiagnostic.SIGNING_IDENTITY_UNAVAILABLE

                    message.contains("host package") ||
                        message.contains("application identity is missing") ->
                        AuthenticationFailureDiagnostic.PACKAGE_IDENTITY_UNAVAILABLE

                    message.contains("native host") ->
                        AuthenticationFailureDiagnostic.IDENTITY_CHECK_FAILED

                    else -> null
                }
                // Only a recognized message stops the walk; an unrecognized SecurityException
                // continues to its cause.
                if (authenticationFailure != null) {
                    break
                }
            }
            throwable = throwable.cause
        }
        if (authenticationFailure != null) {
            // The stable code, not the raw message, goes into every custom key, log line and
            // event.
            val failureReason = authenticationFailure.stableCode
            ToastHelper.setCustomKey("native_host_auth_failed", "true")
            ToastHelper.setCustomKey("native_host_auth_reason", failureReason)
            ToastHelper.log("native_host_authorization_failed reason=$failureReason")
            ToastHelper.logEvent(
                Bundle().apply {
                    putString("failure_reason", failureReason)
                },
                "native_host_authorization_failed"
            )
            // The original error is kept as the cause of the recorded SecurityException.
            ToastHelper.recordException(
                SecurityException("native_host_authorization_failed reason=$failureReason", error)
            )
        } else if (error !is InvalidArgumentException) {
            ToastHelper.recordException(error)
        }
        // Every path that reaches this point shows the error on the main thread.
        withContext(Dispatchers.Main) {
            activity.showStartupError(error)
        }
    }
}
