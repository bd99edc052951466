/*
 * Copies the world into the export folder only when both its name and path are known, then
 * resolves a name and archives the folder under it. The outcome is a Pair with exactly one slot
 * filled.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.WorldsListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.archive.ToastHelper
import java.util.concurrent.CancellationException

// Runs the export steps on the IO dispatcher and publishes either the result or an error message.
internal class Batch(
    private val viewModel: ExportDialogFragment.ExportViewModel,
    private val worldName: String?,
    private val worldPath: String?,
    private val context: Context,
    private val folder: String,
    private val activity: WorldsListActivity
) {
    suspend fun run() {
        val outcome = try {
            if (worldName != null && worldPath != null) {
                // Skipped when either worldName or worldPath is null. Name resolution and
                // archiving still run against the folder.
                withContext(Dispatchers.IO, CopyWorldTask(context, folder, worldName, worldPath, null))
            }
            val name = withContext(Dispatchers.IO, ResolveNameTask(activity, null))
            val archive = withContext(Dispatchers.IO, ArchiveTask(context, folder, name, null))
            Pair(archive, null)
        } catch (e: Exception) {
            // Cancellation is rethrown, so the coroutine ends without posting a result and
            // exporting is never reset.
            if (e is CancellationException) throw e
            ToastHelper.report(e)
            // Falls back to the generic error string when the exception has no message.
            val message = e.message ?: context.getString(R.string.error)
            Pair(null, message)
        }
        // Success posts Pair(archive, null) and failure posts Pair(null, message). The exporting
        // flag is cleared afterwards on both paths.
        viewModel.result.postValue(outcome)
        viewModel.exporting = false
    }
}
