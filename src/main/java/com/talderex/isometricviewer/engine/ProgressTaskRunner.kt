/*
 * Runs one editor operation behind a delayed progress dialog and then restores the editor's
 * operation state. run builds a progress fragment, registers it on the owner, and schedules it to
 * appear only after delayMs, so a quick operation can finish before any dialog shows. It then may
 * confirm a pending corner selection and wait for the editing scope, runs block, and records the
 * outcome with EditorSession.trackOperationResult. Failures are shown as a toast or an error
 * dialog, and cancellation is rethrown. Nested finally blocks persist changes, clear the owner's
 * current-operation fields and complete the completion job, even after cancellation.
 */
package com.talderex.isometricviewer.engine

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.talderex.buildingsformcpe.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import app.worlds.ProgressDialogFragment2 as ProgressDialogFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.archive.ToastHelper
import app.buildings.AppTelemetry
import app.buildings.ThemeController
import app.buildings.styleDialog

/**
 * completion is completed at the end of run, after persistence and the reset of the owner's
 * operation fields, so anything joining it waits for that cleanup.
 */
private class ProgressTaskRunner(
    private val checkAvailability: Boolean,
    private val action: String,
    private val block: suspend () -> Unit,
    private val source: String,
    private val completion: CompletableJob,
    private val showsCancel: Boolean,
    private val delayMs: Long,
    private val startTimeMs: Long,
    private val isResize: Boolean,
    private val callback: (() -> Unit)?,
    private val owner: EditorController,
    private val request: CornerSelectionDraft?,
    private val scope: CoroutineScope,
) {
    suspend fun run() {
        // With a callback, the fragment gets a cancel button, a determinate bar and
        // arg_keep_on_cancel, and the callback becomes its listener. Without one, it keeps its
        // default arguments.
        val fragment =
            if (callback == null) {
                ProgressDialogFragment()
            } else {
                ProgressDialogFragment().apply {
                    arguments =
                        Bundle().apply {
                            putString("arg_title", owner.activity.getString(R.string.loading))
                            putBoolean("arg_show_cancel", true)
                            putBoolean("arg_is_indeterminate", false)
                        }
                    arguments?.putBoolean("arg_keep_on_cancel", true)
                }
            }
        fragment.setCancelable(false)
        fragment.listener = callback
        // The second argument is 0 only when a callback was given, matching the determinate setup
        // above, and null otherwise.
        fragment.setStage(owner.activity.getString(R.string.editor_operation_running), if (callback == null) null else 0)
        // The finally block clears worldFile only while it still points at this fragment, so a
        // later operation's fragment is left in place.
        owner.worldFile = fragment
        var dialogShown = false
        // The dialog appears only if showsCancel is set and the work outlasts delayMs. For
        // example, with delayMs 300 and a block that ends after 100 ms, job.cancel in finally
        // stops the show. dialogShown records whether dismiss is needed.
        val job =
            scope.launch {
                delay(delayMs)
                if (showsCancel) {
                    fragment.show(owner.activity.supportFragmentManager, null)
                    dialogShown = true
                }
            }
        try {
            if (request != null) {
                // finishSelection runs on RenderDispatcher. A false result becomes an
                // IllegalStateException, which is tracked as "failed" and shown in the error
                // dialog.
                val available = withContext(RenderDispatcher.instance) { owner.finishSelection(request) }
                if (!available) throw IllegalStateException("Selection screen is no longer available")
                owner.analytics.logEvent(
                    "selection_auto_finish",
                    "confirmed",
                    extras =
                        Bundle().apply {
                            putString("trigger_action", action)
                            putBoolean("resizing", request.editing)
                        },
                )
                owner.notifyOnUi(if (request.editing) "resize_done" else "second_corner")
            }
            if (checkAvailability && !owner.isReplaceScope(action)) {
                // A timeout throws TimeoutCancellationException, a CancellationException subclass.
                // So a 30-second stall is tracked as "cancelled" and rethrown, not shown as an
                // error.
                withTimeout(30000L) { owner.awaitScopeReady() }
            }
            block()
            EditorSession.trackOperationResult(startTimeMs, isResize, owner, source, "success", null)
        } catch (error: Exception) {
            // The blocks picker state is marked as errored only for real failures. Cancellation
            // leaves it as it was.
            if (source == "blocks_picker" && error !is CancellationException) {
                owner.session.state.optJSONObject("blocksPicker")?.put("preparing", false)?.put("error", true)
                owner.session.saveAsync(owner.activity.lifecycleScope)
            }
            EditorSession.trackOperationResult(
                startTimeMs,
                isResize,
                owner,
                source,
                if (error is CancellationException) "cancelled" else if (error is EngineException) "unavailable" else "failed",
                if (error is EngineException) "target_unavailable" else error.javaClass.simpleName,
            )
            // Rethrown only after tracking, so cancellation still propagates while both finally
            // blocks run.
            if (error is CancellationException) throw error
            if (error is EngineException) {
                if (!owner.activity.isDestroyed) {
                    owner.showToast(R.string.editor_unavailable_wait)
                }
            } else {
                ToastHelper.reportError(error)
                if (!owner.activity.isDestroyed) {
                    val message =
                        if (error.message?.startsWith("Editor limit:") == true) {
                            owner.activity.getString(R.string.editor_not_enough_space)
                        } else {
                            error.message ?: owner.activity.getString(R.string.error)
                        }
                    val dialog =
                        AlertDialog.Builder(owner.activity, r1_2.M(0, owner.activity))
                            .setTitle(R.string.error)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, null)
                            .create()
                    if (ThemeController.themePreferences != null) {
                        AppTelemetry.styleDialog(dialog)
                    }
                    dialog.show()
                    r1_2.q0(dialog)
                }
            }
        } finally {
            job.cancel()
            if (owner.worldFile == fragment) owner.worldFile = null
            // The inner try makes sure that persistence, the field resets and completion still run
            // if dismiss or the sync throws.
            try {
                if (!owner.activity.isDestroyed) {
                    if (dialogShown) fragment.dismiss()
                    if (owner.syncAfterOperation && !owner.world.isClosed) {
                        owner.syncWorld()
                        owner.onWorldSynced()
                    }
                }
            } finally {
                // Runs even when the surrounding coroutine was cancelled.
                withContext(NonCancellable + Dispatchers.IO) { owner.persistChanges() }
                // These fields are reset before completion.complete(), so code resumed by the
                // completion sees no pending operation.
                owner.operationPending = false
                owner.currentOperation = null
                owner.currentOperationJob = null
                completion.complete()
                // Each UI step checks isDestroyed again, so nothing touches a destroyed activity.
                if (!owner.activity.isDestroyed) {
                    owner.updateToolbar()
                }
                if (!owner.activity.isDestroyed) {
                    owner.runPostSaveAction()
                }
                if (!owner.activity.isDestroyed) {
                    owner.renderWorldScene()
                }
            }
        }
    }
}
