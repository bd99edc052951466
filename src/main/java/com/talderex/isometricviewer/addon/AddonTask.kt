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
        // Failure is built.
        val attempt = Ref.IntRef()
        val lastError = Ref.ObjectRef<String?>()
        // This is the stage reported if the export fails before any progress callback.
        lastError.element = "queued"
        var state: JobState
        // Catching Throwable turns every error into a Failure state instead of letting it escape
        // the Runnable.
        try {
            val result = StructureAddonExporter.exportAddon(
                context = context,
                sourcePath = request.sourcePath,
                sourceName = request.sourceName,
                worldTop = request.worldTop,
                topY = request.topY,
                bottomY = request.bottomY,
                chunksOnX = request.chunksOnX,
                chunksOnZ = request.chunksOnZ,
                maxBlock = request.maxBlock,
                preserveAddonBlocks = request.preserveAddonBlocks,
                displayName = request.displayName,
                stableId = request.stableId,
                contentVersion = request.contentVersion,
                stagingRoot = request.stagingRoot,
                outputDirectory = request.outputDirectory,
                BackoffCallback(attempt, lastError, owner, token, startedAtMillis),
            )
            state = Success(token, startedAtMillis, result)
        } catch (error: Throwable) {
            state = Failure(token, startedAtMillis, error, attempt.element, lastError.element!!)
        }
        // postValue allows posting from a worker thread, and pending Running posts are replaced by
        // this final state.
        owner.state.postValue(state)
    }
}
