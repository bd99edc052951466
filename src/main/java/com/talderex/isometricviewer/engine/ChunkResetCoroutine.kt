/*
 * Resets a range of whole chunks and brings the editor model up to date afterwards. It snapshots
 * the document, then builds the expected state: local geometry on, the cell box the chunks cover,
 * and the whole-chunk flag. Unless a hosting add-on applies the edit, it re-inits the renderer and
 * prepares a fresh, cleared world first. Chunk reading runs on the IO dispatcher. The model is
 * then always applied on the GL dispatcher, even if reading throws.
 */
package com.talderex.isometricviewer.engine

import com.talderex.isometricviewer.addon.AppendHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

class ChunkResetCoroutine(
    private val session: EditorController,
    private val chunkBounds: IntArray,
    private val operation2: String,
    private val changedCount: AtomicInteger,
    private val regenerate: Boolean
) {
    suspend operator fun invoke() {
        val started = session.session.withDocument(session.state.toJson())
        val expectedState = JSONObject(started.toString()).put("localGeometry", true)
        // Chunk indices become inclusive cell bounds: chunks 2..3 give x cells 32..63. Y spans
        // minY to maxY - 1.
        val affectedCellBounds = listOf(
            chunkBounds[0] * 16, chunkBounds[1] * 16 + 15,
            chunkBounds[2] * 16, chunkBounds[3] * 16 + 15,
            session.world.minY, session.world.maxY - 1
        )
        expectedState.put("affectedCells", JSONArray(affectedCellBounds))
            .put("wholeChunks", true)

        // When the host add-on applies the edit, the local world is not reloaded or re-rendered
        val applyHostedEdit = session.session.isWorking() && AppendHelper.resolveHost(session.activity) is IsometricEditorPresenter

        if (!applyHostedEdit) {
            session.initRenderer()
            // NonCancellable lets preparation finish and assign session.world even if the caller
            // is cancelled.
            session.world = withContext(NonCancellable) { PreparationCoroutine(session, 0).invoke(this) } as World
            session.world.clearAll()
        }

        var chunksSaved = 0L
        try {
            val saved = kotlin.jvm.internal.Ref.LongRef()
            // NonCancellable keeps the chunk writes going to the end once started. changedCount is
            // the same counter the cancel callback sets.
            withContext(NonCancellable + Dispatchers.IO) {
                ReadChunksCoroutine(session, changedCount, started, expectedState, saved, chunkBounds, regenerate, session.worldFile!!).run()
            }
            // ReadChunksCoroutine reports the saved count through the LongRef.
            chunksSaved = saved.element
            session.result?.putLong("changed_chunks", chunksSaved)
            if (chunksSaved > 0L) {
                session.analytics.track("committed", operation2)
            }
        } finally {
            // Runs in finally, so the model is applied even when reading fails.
            withContext(NonCancellable + GlDispatcher.instance) {
                applyModelTask(session, started, expectedState).invoke(this)
            }
            if (!applyHostedEdit) {
                session.renderWorldScene()
            }
        }
    }
}
