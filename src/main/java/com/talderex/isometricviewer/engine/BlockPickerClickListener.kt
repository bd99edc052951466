/*
 * Handles the confirm button of the block picker dialog in one of two ways, chosen by
 * BlocksPickerDialog.isReplaceNoSource. In the normal case it resolves the chosen target material,
 * works out an orientation from the dialog model, closes the dialog and starts a block operation
 * on the editor session. In replace-no-source mode it resets the model's source, category and
 * search, clears the matching widgets and reruns the search. The Ref fields are shared boxes, so
 * anything runSearch writes into them is seen by every other holder of the same refs.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.velvovik.internal.integration.EditorBlockHotbar
import com.talderex.buildingsformcpe.R
import kotlin.jvm.internal.Ref
import widget.ActionButton

class BlockPickerClickListener(
    val context: Context,
    val searchField: EditText,
    val gridView: GridView,
    val imageView: ImageView,
    val panelLayout: LinearLayout,
    val footerLayout: LinearLayout,
    val progressBar: ProgressBar,
    val categorySpinner: Spinner,
    val typeSpinner: Spinner,
    val sortSpinner: Spinner,
    val titleView: TextView,
    val countView: TextView,
    val statusView: TextView,
    val adsProvider: EditorBlockHotbar,
    val adapter: SelectionListAdapter,
    val controller: BlocksPickerDialog,
    val selectedIds: LinkedHashSet<*>,
    val filters: List<*>,
    val reloadFlag: Ref.BooleanRef,
    val pendingFlag: Ref.BooleanRef,
    val entries: Ref.ObjectRef<*>,
    val extras: Ref.ObjectRef<*>,
    val pendingBlocks: Ref.ObjectRef<*>,
    val callback: ActionButton,
    val hasSource: Boolean
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!BlocksPickerDialog.isReplaceNoSource(this.controller)) {
            val text = this.controller.mainActivity.editor
            // The editor is checked before anything changes, so a missing or not-ready editor
            // leaves the dialog open and only shows a toast.
            if (text == null || !text.isReadyForEdits()) {
                Toast.makeText(this.context, R.string.editor_unavailable_wait, Toast.LENGTH_SHORT).show()
                return
            }
            // first throws NoSuchElementException when no entry's key equals the model's "target",
            // so the target must be one of the loaded entries.
            val iterator = (this.entries.element as Iterable<*>).first { (it as EditorMaterial).key == this.controller.model.getString("target") }
                as EditorMaterial
            this.controller.dismissed = true
            // Orientation is 0 for any shape other than stairs or slab. A slab gives 8 when
            // "upper" is set. Stairs give "direction" plus 4 when upper, so direction 2 with upper
            // gives 6.
            var orientation = 0
            val shape = iterator.shape
            if (shape != "stairs") {
                if (shape == "slab") {
                    orientation = if (this.controller.model.optBoolean("upper")) 8 else 0
                }
            } else {
                orientation = this.controller.model.optInt("direction") + if (this.controller.model.optBoolean("upper")) 4 else 0
            }
            this.controller.syncFromPicker()
            this.controller.dismiss()
            // The editor is read again after dismiss, and nothing is launched if it is null or if
            // its session state has no "blocksPicker" object.
            val editorSession = this.controller.mainActivity.editor
            if (editorSession != null) {
                val e2b = editorSession.session.state.optJSONObject("blocksPicker")
                if (e2b != null) {
                    val operation = e2b.getString("operation")
                    val args = Bundle()
                    args.putString("block_operation", operation)
                    // Scope defaults to "selection" and source to "all" when the picker state does
                    // not contain them.
                    args.putString("block_scope", e2b.optString("scope", "selection"))
                    args.putString("block_source", e2b.optString("source", "all"))
                    args.putString("block_target", iterator.key)
                    args.putInt("block_orientation", orientation)
                    EditorController.launchOperation(editorSession, operation, null, args, null, FillBlocksCoroutine(editorSession, e2b, iterator.key, orientation, operation), 78)
                }
            }
        } else {
            val model = this.controller.model
            // The model is reset before syncFromPicker, and the category spinner and search text
            // are cleared to match before runSearch receives all the widgets and shared refs.
            model.put("source", model.getString("sourceChoice")).put("category", "all").put("search", "")
            this.controller.syncFromPicker()
            this.categorySpinner.setSelection(0)
            this.searchField.setText("")
            BlocksPickerDialog.runSearch(
                this.reloadFlag, this.controller, this.searchField, this.filters, this.categorySpinner, this.entries, this.selectedIds,
                this.pendingFlag, this.gridView, this.adsProvider, this.imageView, this.titleView, this.typeSpinner, this.sortSpinner,
                this.panelLayout, this.callback, this.extras, this.footerLayout, this.countView, this.progressBar, this.statusView,
                this.adapter, this.hasSource, this.pendingBlocks, this.context)
        }
    }
}
