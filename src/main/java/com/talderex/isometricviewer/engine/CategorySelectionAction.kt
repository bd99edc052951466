/*
 * Acts as a zero-argument callback that carries a block picker's views, its shared Ref cells and
 * its category list, so a category choice can be applied later from a listener. The Ref cells are
 * shared objects, so runSearch receives their current contents at call time rather than values
 * fixed when this action was built.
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
import com.velvovik.internal.integration.EditorBlockHotbar
import java.util.LinkedHashSet
import kotlin.jvm.internal.Ref
import widget.ActionButton

class CategorySelectionAction(
    val context: Context,
    val nameInput: EditText,
    val gridView: GridView,
    val previewImage: ImageView,
    val panel: LinearLayout,
    val container: LinearLayout,
    val progressBar: ProgressBar,
    val categorySpinner: Spinner,
    val sizeSpinner: Spinner,
    val sortSpinner: Spinner,
    val titleView: TextView,
    val statusView: TextView,
    val hintView: TextView,
    val adLoader: EditorBlockHotbar,
    val listener: BlockAdapter,
    val editor: BlockPickerScreen,
    val selectedIds: LinkedHashSet<Any?>,
    val categories: List<String>,
    val changedFlag: Ref.BooleanRef,
    val loadedFlag: Ref.BooleanRef,
    val pendingValue: Ref.ObjectRef<Any?>,
    val selection: Ref.ObjectRef<Any?>,
    val lastValue: Ref.ObjectRef<Any?>,
    val callback: ActionButton,
    val showPreview: Boolean,
) : () -> Any? {
    // Stores the spinner's category in the model and reruns the search when it changed
    override fun invoke(): Any? {
        // The spinner position indexes categories directly, so the list must match the spinner's
        // items in order; a position of -1 (nothing selected) or one past the end throws.
        val category = categories[categorySpinner.selectedItemPosition]
        val model = editor.model
        // A model with no stored category counts as "all", so choosing "all" before any category
        // was stored changes nothing and runs no search.
        if (category != model.optString("category", "all")) {
            model.put("category", category)
            // The model is written and synced before the search starts, so the picker already
            // holds the new category when the search runs.
            editor.syncFromPicker()
            BlockPickerScreen.runSearch(
                changedFlag, editor, nameInput, categories, categorySpinner,
                pendingValue, selectedIds, loadedFlag, gridView, adLoader,
                previewImage, titleView, sizeSpinner, sortSpinner, panel,
                callback, selection, container, statusView, progressBar,
                hintView, listener, showPreview, lastValue, context
            )
        }
        // Unit is returned whether or not a search ran, so callers get no signal that the category
        // changed.
        return Unit
    }
}
