/*
 * Shows a confirmation dialog for clearing or regenerating a set of chunks once the editor is idle
 * and still in the state the request was made for. run suspends until the host's pending operation
 * ends. It then drops the request if the activity is gone, recovery is no longer required, or the
 * revision or dimension has changed. The confirm button hands the same generation, dimension and
 * chunks to ChunkResetConfirmListener.
 */
package com.talderex.isometricviewer.engine

import androidx.appcompat.app.AlertDialog
import app.buildings.styleDialog
import app.buildings.AppTelemetry
import app.buildings.applyScreenStyle
import com.talderex.buildingsformcpe.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import kotlinx.coroutines.delay

class ClearChunksDialogJob(
    private val host: EditorController,
    private val expectedGeneration: Long,
    private val dimension: Dimension,
    private val regenerate: Boolean,
    private val chunkCount: Long,
    private val selectedChunks: IntArray
) {
    suspend fun run() {
        // Polls every 16 ms and must run in a coroutine that can suspend; it keeps looping as long
        // as operationPending stays true.
        while (host.operationPending) {
            delay(16L)
        }
        if (host.activity.isDestroyed || host.activity.isFinishing
            || !host.isRecoveryRequired
            || expectedGeneration != host.state.revision
            || dimension != host.world.dimension
        ) return

        // Any earlier confirmation dialog is dismissed before the new one replaces it in
        // confirmDialog.
        host.confirmDialog?.dismiss()
        val builder = AlertDialog.Builder(host.activity, r1_2.M(0, host.activity))
        builder.setTitle(if (regenerate) R.string.editor_regenerate else R.string.editor_clear)
        builder.setMessage(host.activity.getString(
            if (regenerate) R.string.editor_chunks_regenerate_warning
            else R.string.editor_chunks_clear_warning,
            chunkCount.toInt()
        ))
        val dialog = builder
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(
                if (regenerate) R.string.editor_regenerate else R.string.editor_clear,
                ChunkResetConfirmListener(
                    host, expectedGeneration,
                    dimension, selectedChunks, regenerate
                )
            )
            .create()

        host.confirmDialog = dialog
        dialog.setOnDismissListener(DialogDismissListener(host, dialog, 1))
        if (app.buildings.ThemeController.themePreferences != null) {
            AppTelemetry.styleDialog(dialog)
        }
        dialog.show()
        dialog.window?.decorView?.let { AppTelemetry.applyScreenStyle(it, "dialog") }
    }
}
