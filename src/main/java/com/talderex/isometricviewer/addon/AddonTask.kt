package com.talderex.isometricviewer.addon

import android.content.Context
import kotlin.jvm.internal.Ref

internal class AddonTask(
    private val context: Context,
    private val request: BuildingAddonExportRequest,
    private val token: Long,
    private val startedAtMillis: Long,
    private val owner: AddonExportViewModel,
) : Runnable {
    override fun run() {
        // These holders are shared with BackoffCallback, so its updates are visible when the
        // OperationFailure is built.
        val attempt = Ref.IntRef()
        val lastError = Ref.ObjectRef<String?>()
        // This is the stage reported if the export fails before any progress callback.
        lastError.element = "queued"
        var state: JobState
        // Catching Throwable turns every error into an OperationFailure state instead of letting
        // it escape the Runnable.
        try {
            val result = StructureAddonExporter.exportAddon(
                context,
                request.sourcePath,
                request.sourceName,
                request.worldTop,
                request.topY,
                request.bottomY,
                request.chunksOnX,
                request.chunksOnZ,
                request.maxBlock,
                request.preserveAddonBlocks,
                request.displayName,
                request.stableId,
                request.contentVersion,
                request.stagingRoot,
                request.outputDirectory,
                BackoffCallback(attempt, lastError, owner, token, startedAtMillis),
            )
            state = Success(token, startedAtMillis, result)
        } catch (error: Throwable) {
            state = OperationFailure(attempt.element, token, startedAtMillis, lastError.element!!, error)
        }
        // postValue allows posting from a worker thread, and pending Running posts are replaced by
        // this final state.
        owner.state.postValue(state)
    }
}
