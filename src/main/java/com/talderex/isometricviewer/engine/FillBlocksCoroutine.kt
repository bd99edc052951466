/*
 * Applies a block-fill request from a stored volume to the open world and records it as one
 * undoable change. The coroutine builds before and after history states, reopens the world unless
 * an isometric presenter addon is active, and runs the write through BuildingLoadCoroutine2 on the
 * IO dispatcher. The write cannot be cancelled, and it reports its count of changed blocks through
 * a shared LongRef. After that count is stored, the session is saved, the history is updated on
 * the main thread through ChangeRecorder, the scene is redrawn and the count is shown in a toast.
 * Selections turns the editor's JSON selection into block bounds.
 */
package com.talderex.isometricviewer.engine

import android.widget.Toast
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.AppendHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class FillBlocksCoroutine(
    private val value: EditorController,
    private val request: JSONObject,
    private val volume: String?,
    private val mode: Int,
    private val selection: String?
) : suspend () -> Unit {

    override suspend fun invoke() {
        val session = value.session
        // The request must contain "volume", otherwise getString throws a JSONException before
        // anything changes.
        val blockVolume = VolumeStore.loadVolume(session.resolveJournalFile(request.getString("volume")))
        val bounds = blockVolume.bounds
        val selectionJson = blockVolume.selection
        val before = session.withDocument(value.state.toJson())
        // optString yields an empty string when "scope" is absent, so a selection scope is the
        // default; only "document" snapshots the whole state.
        val scope = if (request.optString("scope") == "document") {
            value.state.toJson()
        } else {
            selectionJson
        }
        val after = session.withDocument(scope)
            .put("affectedSelection", selectionJson)
            .put("affectedCells", JSONArray(bounds.take(6)))
        if (session.isBuildingSession()) {
            val exporter = checkNotNull(session.getDocument())
            val world = value.world
            val heights = exporter.layerRange(world.minY, world.maxY)
            // Both layer values of the volume must lie within the exporter's layer range for the
            // world's height limits, otherwise check throws an IllegalStateException.
            check(bounds[4] in heights)
            check(bounds[5] in heights)
            after.put("document", exporter.union(Selections.fromJson(selectionJson)).toJson())
        }
        // With an isometric presenter addon active the loaded world is kept as is
        val addonMode = !session.isBuildingSession() && session.isWorking() &&
            AppendHelper.resolveHost(value.activity) is IsometricEditorPresenter
        if (!addonMode) {
            // Pending changes are flushed before the world is reopened, so the fresh instance
            // reads them back.
            value.flushChanges()
            value.world = withContext(NonCancellable + Dispatchers.IO) { value.openWorld() }
            value.world.loadChunks()
        }
        val changedBlocks = kotlin.jvm.internal.Ref.LongRef()
        // Running under NonCancellable lets the block write finish even if the caller is cancelled
        // partway through.
        withContext(
            NonCancellable + Dispatchers.IO,
            BuildingLoadCoroutine2(value, before, after, blockVolume, request, volume.orEmpty(), mode, changedBlocks, selection.orEmpty())
        )
        value.result?.putLong("changed_blocks", changedBlocks.element)
        // The picker state is removed before save, so it is not persisted.
        session.state.remove("blocksPicker")
        session.save()
        // With the addon active and no blocks changed, no history entry is made; whenever the
        // world was reopened, one always is.
        if (changedBlocks.element > 0L || !addonMode) {
            withContext(Dispatchers.Main, ChangeRecorder(value, before, after, 1))
        }
        if (!addonMode) {
            value.renderWorldScene()
        }
        val context = value.context
        Toast.makeText(context, context.getString(R.string.blocks_result, changedBlocks.element), Toast.LENGTH_LONG).show()
    }
}

/** The selections of the editor's JSON form (SelectionState.toJson). */
object Selections {
    /** The blocks a selection covers: its points' box (world units, 32 a block) from its bottom to its top layer. */
    @JvmStatic
    fun fromJson(json: JSONObject): BuildingBounds {
        // points is a flat array of x, z pairs; fewer than two values throws
        // IllegalArgumentException. Each coordinate is truncated to an Int, then floor-divided:
        // points [70, -1, 10, 40] give xs [2, 0] and zs [-1, 1], so bounds (0, 2, -1, 1, bottom,
        // top, bottom, top).
        val points = json.getJSONArray("points")
        require(points.length() >= 2)
        val xs = (0 until points.length() step 2).map { Math.floorDiv(points.getDouble(it).toInt(), 32) }
        val zs = (1 until points.length() step 2).map { Math.floorDiv(points.getDouble(it).toInt(), 32) }
        val bottom = json.getInt("bottom")
        val top = json.getInt("top")
        return BuildingBounds(xs.min(), xs.max(), zs.min(), zs.max(), bottom, top, bottom, top)
    }
}

/** After a change has been committed to the history (before and after are its states): the toolbar follows the history. */
class ChangeRecorder(
    private val controller: EditorController,
    private val before: JSONObject,
    private val after: JSONObject,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Only updates the toolbar, on whatever dispatcher the caller supplies; FillBlocksCoroutine
     * runs it on Main.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        controller.updateToolbar()
    }
}
