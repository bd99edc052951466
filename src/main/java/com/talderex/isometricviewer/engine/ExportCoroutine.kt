/*
 * Exports an editor volume and then finishes the export dialog, as a suspend function run in a
 * coroutine scope. It fixes an artifact id in the fragment's arguments and picks a preview file.
 * It then starts the export job held in viewModel.scope, or joins that job if it already exists.
 * After the job, it polls until the activity has an editor session, logs analytics, shows a toast
 * and closes the dialog. viewModel.scope is the shared state: it is set when a job starts and
 * cleared on success or failure, so the next export launches a fresh job.
 */
package com.talderex.isometricviewer.engine

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.talderex.buildingsformcpe.R
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.archive.ToastHelper

class ExportCoroutine(
    val fragment: ExportNameDialogFragment,
    val exportTarget: EditorVolume,
    val viewModel: WorldViewModel,
    val activity: MainActivity,
    val artifactId: String,
    val quality: Int,
    val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val directory = exportTarget.directory
        try {
            // The generated id is written back into the arguments, so a retry or a recreated
            // fragment reuses the same id instead of drawing a new UUID.
            val artifactId =
                fragment.requireArguments().getString("artifactId") ?: UUID.randomUUID()
                    .toString().also {
                        fragment.requireArguments().putString("artifactId", it)
                    }
            val webpFile = File(directory, "preview.webp")
            // The WebP preview wins when it is a file; otherwise the JPEG path is used whether or
            // not that file exists.
            val previewFile = (if (webpFile.isFile()) webpFile else null) ?: File(directory, "preview.jpeg")
            val reporter = WorldZipExportCoroutine(
                previewFile,
                exportTarget,
                artifactId,
                this.artifactId,
                quality,
                context
            )
            // Reuses a running export job instead of starting a second one
            var handle = viewModel.scope
            if (handle == null) {
                // The job runs on the IO dispatcher in viewModelScope, not as a child of this
                // coroutine, so cancelling this coroutine cancels only the join below, not the
                // export.
                handle = viewModel.viewModelScope.launch(Dispatchers.IO) {
                    reporter.invoke()
                }
                viewModel.scope = handle
            }

            handle.join()

            // Waits until the activity has its editor session
            while (true) {
                if (activity.editorSession != null) {
                    val savedNode = fragment.requireArguments().getString("savedNode")
                    if (savedNode != null) {
                        activity.editorSession?.openSavedNode(
                            savedNode,
                            fragment.requireArguments().getBoolean("closeAfter")
                        )
                    }

                    activity.editorSession?.analytics?.let { tracker ->
                        Analytics.logEvent(tracker, "export", "saved_offline", null, null, 28)
                    }

                    // The selection-scope success event is logged only for exports not tied to a
                    // saved node.
                    if (fragment.requireArguments().getString("savedNode") == null) {
                        activity.editorSession?.analytics?.let { tracker ->
                            val extras = Bundle()
                            extras.putString("export_scope", "selection")
                            Analytics.logEvent(tracker, "selection_export", "success", null, extras, 12)
                        }
                    }

                    // Cleared before closing so a later export launches a new job rather than
                    // joining this finished one.
                    viewModel.scope = null
                    Toast.makeText(activity, R.string.editor_exported, 1).show()
                    fragment.close()
                    break
                }
                // The poll repeats every 25 ms with no upper bound; delay is the suspension point
                // where cancellation of the scope ends the wait.
                delay(25L)
            }

        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine ends as cancelled, with no error toast and
            // the dialog left as it is.
            if (e is CancellationException) {
                throw e
            } else {
                activity.editorSession?.analytics?.let {
                    Analytics.logEvent(
                        it,
                        "export",
                        "failed",
                        e.javaClass.simpleName,
                        null,
                        24
                    )
                }
                viewModel.scope = null
                ToastHelper.logError(e)
                Toast.makeText(activity, R.string.error, 1).show()
                // The dialog becomes dismissible again and its input and buttons are re-enabled,
                // so the user can change the name and retry or cancel.
                fragment.setDismissible(true)
                fragment.input.isEnabled = true
                fragment.saveButton.isEnabled = true
                fragment.cancelButton.isEnabled = true
            }
        }
    }

}

/**
 * An export made from the saved state [node] (the save dialog's export) is done: with [closeAfter] the editor is
 * left, as the dialog's "close and export" asked; otherwise editing goes on from that state.
 */
internal fun EditorController.openSavedNode(node: String, closeAfter: Boolean) {
    // The editor is left only when the session's current node still equals the exported one; if
    // the node has changed since the save, editing goes on.
    if (closeAfter && session.state.optString("node") == node) activity.exitEditor()
}
