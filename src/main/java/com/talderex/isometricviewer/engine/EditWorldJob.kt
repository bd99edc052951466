/*
 * Runs one world edit as a suspend job. It locks the world and, if one is given, the building's
 * renderer. It checks free disk space against an estimate of pending output, records the edit in
 * the session, and passes the mask file, bounds and flags to the native editor. Progress goes to
 * the main thread, the outcome lands in resultHolder, and any failure restores the session before
 * rethrowing.
 */
package com.talderex.isometricviewer.engine

import com.talderex.buildingsformcpe.R
import java.io.DataInputStream
import java.io.FileInputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class EditWorldJob(
    private val controller: EditorController,
    private val building: Building?,
    private val saveSlot: EditorVolume,
    private val buildingData: JSONObject,
    private val stateData: JSONObject,
    private val resultHolder: Ref.BooleanRef,
    private val changedBlocks: IntArray,
    private val keepLighting: Boolean,
    private val recordHistory: Boolean,
    private val skipChecks: Boolean,
    private val compactData: Boolean,
    private val verifyOnly: Boolean,
) {
    suspend operator fun invoke() {
        val editController = controller
        val targetVolume = building
        val editorVolume = saveSlot
        val reloadBuildingData = buildingData
        val reloadSlotData = stateData
        val success = resultHolder
        // The world lock is taken before the renderer lock, and the finally block releases them in
        // reverse order.
        val targetWrite = editController.world.lock.writeLock()
        targetWrite.lock()
        val editVolumeWrite = targetVolume?.rendererLock?.writeLock()
        editVolumeWrite?.lock()
        try {
            // The first int in the mask file is skipped; only the second one is used.
            val maskVersion = DataInputStream(FileInputStream(editorVolume.maskFile())).use { input ->
                input.readInt()
                input.readInt().toLong()
            }
            val targetBounds = editorVolume.bounds
            // Counts 16-block chunks between bounds[4] and bounds[5], inclusive. floorDiv keeps
            // negatives right: bounds -5..20 gives -1..1, so the span is 3.
            val chunkSpanCount = (((Math.floorDiv(targetBounds[5], 16) - Math.floorDiv(targetBounds[4], 16)) + 1).toLong())
            val pendingDirectory = editController.session.sessionDir
            val existingPendingBytes = editorVolume.directory.walkTopDown().filter { it.isFile }.sumOf { it.length() }
            // Estimate is capped at 16 MiB; an extra safety margin must stay free on top of it.
            val estimatedPendingBytes = minOf(16777216L, maxOf(existingPendingBytes, (maskVersion * chunkSpanCount) * 16 * 16 * 16))
            val requiredFreeBytes = estimatedPendingBytes + PENDING_SAFE_MARGIN_BYTES
            if (pendingDirectory.usableSpace <= requiredFreeBytes) {
                throw IllegalStateException(editController.activity.getString(R.string.editor_not_enough_space))
            }
            val pendingTarget = editController.session.recordEdit(reloadBuildingData, reloadSlotData, editController.world.dimension.id, false)
            try {
                val maskContainer = EditorNative.editWithProgress(editController.world.nativeHandle, targetVolume?.nativeHandle ?: 0L, editorVolume.maskFile().path, targetBounds, changedBlocks, pendingTarget.path, keepLighting, recordHistory, skipChecks, compactData, verifyOnly, EditorEditProgress {
                    // The callback can fire on a native thread, so each update is posted to Main
                    // as a separate coroutine.
                    CoroutineScope(Dispatchers.Main).launch { editController.setLoadState(EditorPhase.SNAPSHOT, it) }
                })
                // Only a positive native return value counts as success.
                success.element = maskContainer > 0L
                editController.setLoadState(EditorPhase.HISTORY, null)
                editController.session.commitPending(success.element)
                if (success.element) editController.analytics.track("committed", editController.lastOperation)
                if (success.element) editController.state.applyJson(reloadSlotData)
            } catch (failure: Exception) {
                editController.setLoadState(EditorPhase.RECOVERING, null)
                editController.session.restore(editController.world, editController.state)
                throw failure
            }
        } finally {
            editVolumeWrite?.unlock()
            targetWrite.unlock()
        }
    }

    private companion object {
        const val PENDING_SAFE_MARGIN_BYTES = 67108864L
    }
}
