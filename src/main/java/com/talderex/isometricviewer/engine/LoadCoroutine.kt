package com.talderex.isometricviewer.engine

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.json.JSONObject
import app.archive.ToastHelper
import widget.ActionButton

/**
 * Loads the block catalog in the background, fills the picker views and then
 * waits until the scene has finished preparing.
 */
class LoadCoroutine(
    val firstLoaded: Ref.ObjectRef<Any?>,
    val secondLoaded: Ref.ObjectRef<Any?>,
    val flagLoaded: Ref.BooleanRef,
    val picker: BlocksPicker,
    val view: ActionButton?,
    val context: Context,
    val searchField: EditText,
    val blocks: List<*>,
    val categorySpinner: Spinner,
    val selectedBlocks: LinkedHashSet<*>,
    val busy: Ref.BooleanRef,
    val blocksGrid: GridView,
    val hotbar: com.velvovik.internal.integration.EditorBlockHotbar,
    val previewImage: ImageView,
    val titleText: TextView,
    val firstSpinner: Spinner,
    val secondSpinner: Spinner,
    val errorLayout: LinearLayout,
    val optionRef: Ref.ObjectRef<String?>,
    val loadingLayout: LinearLayout,
    val loadingText: TextView,
    val progressBar: ProgressBar,
    val statusText: TextView,
    val options: BlockAdapter,
    val replaceMode: Boolean
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs on the caller's dispatcher; only the catalog load is moved to the IO dispatcher, so
     * view updates after it run back on the caller's context.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val loaded = withContext(Dispatchers.IO, InitCoroutine(context, null, 0) as suspend CoroutineScope.() -> Pair<*, *>)
            firstLoaded.element = loaded.first
            secondLoaded.element = loaded.second
            // Set only after both refs are filled, so code that sees true also finds both loaded
            // values.
            flagLoaded.element = true
            BlocksPicker.runSearch(
                flagLoaded, picker, searchField, blocks, categorySpinner,
                firstLoaded, selectedBlocks, busy, blocksGrid, hotbar, previewImage,
                titleText, firstSpinner, secondSpinner, errorLayout, view,
                optionRef, loadingLayout, loadingText, progressBar, statusText,
                options, replaceMode, secondLoaded, context
            )

            // Wait until the scene exists before handing it the model.
            while (scope.isActive && picker.viewer().scene == null) {
                // Polls every 16 ms, about one frame at 60 fps. The loop also ends on cancellation
                // with the scene possibly still null, so later scene calls use ?.
                delay(16L)
            }
            picker.refreshCatalog()
            if (picker.modelChanged) {
                picker.viewer().scene?.applyModel(picker.model)
                // Cleared after applying so the same model is not pushed to the scene twice.
                picker.modelChanged = false
            }
            picker.updateControls()
            val pickerState = picker.viewer().scene?.config?.settings?.optJSONObject("blocksPicker")
            if (pickerState != null) {
                picker.applyPickerState(pickerState)
            }

            // Poll until preparation is over or the scene reports it is ready.
            while (scope.isActive) {
                // optBoolean gives false for a missing key, so a model without "preparing" ends
                // the wait at once.
                if (!picker.model.optBoolean("preparing")) break

                val scene = picker.viewer().scene
                if (scene != null && scene.isReady()) {
                    picker.viewer().scene?.finishPreparing()
                    break
                }
                delay(16L)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation stops the coroutine instead of being reported and
            // shown as a catalog failure.
            throw e
        } catch (e: Exception) {
            ToastHelper.reportError(e)
            val scene = picker.viewer().scene
            if (scene != null) {
                val analytics = scene.analytics
                if (analytics != null) {
                    val simpleName = e.javaClass.simpleName
                    val bundle = Bundle()
                    bundle.putString("block_operation", picker.model.optString("operation"))
                    analytics.logEvent("blocks_catalog", "failed", simpleName, bundle)
                }
            }
            // Clearing "preparing" and setting "error" before the refresh lets it show the error
            // state. The flag marks loading as finished even though it failed.
            picker.model.put("preparing", false).put("error", true)
            flagLoaded.element = true
            BlocksPicker.loadingState(flagLoaded, picker, busy, optionRef, loadingLayout, blocksGrid, loadingText, searchField, categorySpinner, view, errorLayout, progressBar, statusText, null)
            view?.isEnabled = false
        }
    }
}

// worlds: the picker's host, its editor and the members this load calls on them (no file holds them under these names).
/** The picker's host activity, which shows the world being edited. */
private fun BlocksPicker.viewer(): MainActivity = mainActivity

/** The host's world editor, once it is open: the scene the picker's choice applies to. */
private val MainActivity.scene: EditorController? get() = editorController

/** The editor's session and its stored state, where the picker's state is kept ("blocksPicker"). */
private val EditorController.config: EditorSession get() = session
private val EditorSession.settings: JSONObject get() = state

/** The picker's model becomes the session's picker state, and the session is saved. */
private fun EditorController.applyModel(model: JSONObject) {
    session.state.put("blocksPicker", model)
    session.save()
}

/** The editor takes edits: no operation runs and the session has no pending step. */
private fun EditorController.isReady(): Boolean = isReadyForEdits() && session.isReady()

/**
 * A replace's preparation: the selection's volume is opened from its columns and its blocks counted (BlockCountUpdater), which clears
 * the model's "preparing" once the counts are saved.
 */
private fun EditorController.finishPreparing() {
    val settings = session.state.optJSONObject("blocksPicker") ?: return
    activity.lifecycleScope.launch {
        val columns = TileMeshLayer(state.professional, state.perimeterOnly).also { it.setPoints(state.points) }
        columns.buildJob?.join()
        BlockCountUpdater(settings, this@finishPreparing, state, settings.optString("operation"), columns).run()
    }
}

/** The grid is drawn again from the model. */
private fun BlocksPicker.refreshCatalog() {
    onRefresh?.invoke()
}

/** The editor's controls follow the picker's state. */
private fun BlocksPicker.updateControls() {
    mainActivity.updateControls()
}

/** A picker state kept with the editor's settings is taken into the model (it is the model itself when unchanged). */
private fun BlocksPicker.applyPickerState(state: JSONObject) {
    if (state === model) return
    for (key in state.keys()) model.put(key, state.get(key))
}
