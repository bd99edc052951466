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
