/*
 * Wraps one refresh of the blocks dialog as a no-argument function: it holds the dialog's views,
 * adapter, hotbar controller and shared state, and each call passes them all to
 * EditorBlocksDialog.runSearch, which does the work. The Ref.BooleanRef and Ref.ObjectRef fields
 * are mutable boxes shared with whoever built this object, so each run sees their current values,
 * and any writes runSearch makes to them are visible to the other holders.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.velvovik.internal.integration.EditorBlockHotbar

/**
 * Implements () -> Unit so it can be stored or posted as a plain callback; it keeps nothing of its
 * own, so repeated calls differ only through the shared set, list and Ref cells.
 */
class BlocksDialogRefresh(
    val context: Context,
    val searchField: EditText,
    val blockGrid: GridView,
    val previewImage: ImageView,
    val emptyLayout: LinearLayout,
    val loadingLayout: LinearLayout,
    val progressBar: ProgressBar,
    val categorySpinner: Spinner,
    val sortSpinner: Spinner,
    val filterSpinner: Spinner,
    val titleText: TextView,
    val countText: TextView,
    val statusText: TextView,
    val adController: EditorBlockHotbar,
    val adapter: BlockAdapter,
    val dialog: EditorBlocksDialog,
    val selectedSet: LinkedHashSet<Any?>,
    val blocks: List<Any?>,
    val refreshFlag: kotlin.jvm.internal.Ref.BooleanRef,
    val filterRef: kotlin.jvm.internal.Ref.BooleanRef,
    val selectedRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val itemRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val countRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val hotbar: AppCompatButton,
    val creative: Boolean
) : () -> Unit {
    override fun invoke() {
        val refreshFlag = refreshFlag
        val dialog = dialog
        val context = context
        val blocks = blocks
        val categorySpinner = categorySpinner
        val selectedRef = selectedRef
        val selectedSet = selectedSet
        val filterRef = filterRef
        val blockGrid = blockGrid
        val adController = adController
        val previewImage = previewImage
        val titleText = titleText
        val sortSpinner = sortSpinner
        val filterSpinner = filterSpinner
        val emptyLayout = emptyLayout
        val hotbar = hotbar
        val itemRef = itemRef
        val loadingLayout = loadingLayout
        val countText = countText
        val progressBar = progressBar
        val statusText = statusText
        val adapter = adapter
        val creative = creative
        val countRef = countRef
        // Arguments follow runSearch's parameter order, not the constructor's: searchField is
        // passed straight from the field and context goes last, so adding a field means matching
        // runSearch by position.
        EditorBlocksDialog.runSearch(
            refreshFlag, dialog, searchField, blocks, categorySpinner, selectedRef, selectedSet,
            filterRef, blockGrid, adController, previewImage, titleText, sortSpinner, filterSpinner,
            emptyLayout, hotbar, itemRef, loadingLayout, countText, progressBar, statusText,
            adapter, creative, countRef, context
        )
    }
}
