/*
 * Finishes a building height edit, and separately saves the opened world. `run` requests a render
 * and waits for queued GL work before saving the building on IO. When the edit is confirmed and
 * the range changed, it pushes one history entry, then publishes a result bundle and finishes the
 * session. `runCopy` takes a screenshot before flushing and reopens the world if the editor is not
 * ready. It then stores the world, logs creative-starter saves, finishes the session and shows a
 * message; the bitmap is recycled in every case.
 */
package com.talderex.isometricviewer.engine

import android.graphics.Bitmap
import android.os.Bundle
import com.talderex.buildingsformcpe.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import androidx.core.math.MathUtils
import java.io.File

internal class EditorSaveTask(private val session: EditorController) {
    suspend fun run(
        confirmed: Boolean,
        bounds: BuildingBounds,
        selection: HeightSelection,
        building: Building,
    ) {
        session.activity.getRenderView().requestRender()
        // Set before the empty GL hop below, so the render requested above is already queued when
        // the building is saved.
        session.previewPending = true
        // resumes once the work already queued on this dispatcher has run
        withContext(GlDispatcher.instance) {}
        withContext(NonCancellable + Dispatchers.IO) {
            building.save()
        }
        if (confirmed) {
            val before = session.editor.withDocument(session.state.toJson())
            // Keeps the six outer bounds and replaces only the last two fields with the selected
            // low and high. History is pushed only if that changes anything.
            val newBounds = BuildingBounds(bounds.left, bounds.right, bounds.front, bounds.rear, bounds.bottom, bounds.top, selection.low, selection.high)
            if (newBounds != bounds) {
                val after = session.editor.withDocument(session.state.toJson())
                    .put("document", newBounds.toJson())
                // Layers are clamped into the selection, and top never drops below bottom. For
                // example, layer range 2..20 with selection 5..15 gives bottom 5 and top 15.
                val bottom = MathUtils.clamp(session.state.layerRange.first, selection.low, selection.high)
                after.put("bottom", bottom)
                    .put("top", MathUtils.clamp(session.state.layerRange.last, bottom, selection.high))
                withContext(NonCancellable + Dispatchers.IO) {
                    session.pushHistory(before, after)
                }
            }
        }
        val bundle = Bundle()
        bundle.putBoolean("confirmed", confirmed)
        // Inclusive height: selection 5..15 gives 11. An unconfirmed edit reports the existing
        // visible band instead.
        bundle.putInt("size_y", (if (confirmed) selection.high else bounds.visibleTop) - (if (confirmed) selection.low else bounds.visibleBottom) + 1)
        session.result = bundle
        session.editor.overlays.remove("heightVolume")
        session.editor.refresh()
        session.finish()
    }

    suspend fun runCopy(source: String) {
        val creative = session.isCreativeStarter()
        // Captured before `flushChanges` and a possible reopen. A null bitmap is still passed on
        // to `storeWorld`.
        val bitmap: Bitmap? = session.captureScreenshot()
        try {
            session.flushChanges()
            if (!session.editor.isReady()) {
                session.world = withContext(NonCancellable) {
                    session.openWorld()
                }
                session.world.flush()
            }
            var storedCopy: File? = null
            withContext(NonCancellable + Dispatchers.IO) {
                storedCopy = session.storeWorld(bitmap, source)
            }
            if (creative) {
                // A "creative_close" source counts as an automatic save; every other source is
                // logged as manual.
                val value = if (source == "creative_close") "auto_save" else "manual_save"
                session.analytics.logEvent("creative_starter", "saved", value)
            }
            session.finish()
            session.showMessage(if (storedCopy != null) R.string.saved_world_stored else R.string.editor_saved)
        } finally {
            bitmap?.recycle()
        }
    }
}

/** The height range picked for a building, inclusive: [low] to [high]. */
class HeightSelection(val low: Int, val high: Int)
