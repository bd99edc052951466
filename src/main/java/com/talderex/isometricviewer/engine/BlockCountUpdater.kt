/*
 * Refreshes a blocks-picker settings object in place. If needed it first fits the height, giving
 * up after 30 seconds, and writes the fitted selection back. It then opens a volume and lists
 * blocks on the IO dispatcher. In "replace" mode it also records per-block counts. After each slow
 * step the object must still be the session's current "blocksPicker" entry, or the run stops
 * without further writes. It ends by clearing "preparing" and saving the session.
 */
package com.talderex.isometricviewer.engine

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class BlockCountUpdater(
    private val settings: JSONObject,
    private val context: EditorController,
    private val selection: SelectionState,
    private val mode: String,
    private val listener: TileMeshLayer
) {
    suspend fun run() {
        val session = context.session
        if (settings.optBoolean("needsHeightFit")) {
            // A timeout yields null and is ignored, so the state read next is used whether or not
            // fitting finished.
            withTimeoutOrNull(30000L) { context.fitHeight() }
            val fitted = context.state.toJson()
            selection.applyJson(fitted)
            settings.put("selection", selection.toJson()).put("needsHeightFit", false)
        }
        val volume = withContext(Dispatchers.IO) { context.openVolume(settings, listener, selection) }
        // Stop if the picker was closed or replaced in the meantime.
        if (session.state.optJSONObject("blocksPicker") !== settings) return
        settings.put("volume", volume.directory.name)
        val blocks = withContext(Dispatchers.IO) { context.listBlocks() }
        val counts = JSONObject()
        if (mode == "replace") {
            val chunksBefore = Ref.IntRef()
            chunksBefore.element = -1
            val results =
                withContext(Dispatchers.IO) { context.countBlocks(volume, chunksBefore, settings) }
            blocks.forEachIndexed { index, block ->
                val count = results[index]
                // Results are matched to blocks by position. Zero counts are skipped, so "counts"
                // holds only blocks that were found.
                if (count > 0L) counts.put(block.key, count)
            }
        }
        if (session.state.optJSONObject("blocksPicker") !== settings) return
        settings.put("counts", counts).put("preparing", false)
        session.saveSuspend()
    }
}
