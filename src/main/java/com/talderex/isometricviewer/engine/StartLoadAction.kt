/*
 * A zero-argument function that starts the block picker's load only once. The first invoke marks
 * started, syncs the dialog from the picker, and launches loadCoroutine in the dialog's lifecycle
 * scope, passing on every captured view and state holder. Later invokes do nothing.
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
import androidx.lifecycle.lifecycleScope
import com.velvovik.internal.integration.EditorBlockHotbar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import picker.BlockSource
import java.util.LinkedHashSet

/**
 * started is the only field read here. All the others are passed unchanged to loadCoroutine, in a
 * fixed order that must match its parameters.
 */
class StartLoadAction(
    val started: Ref.BooleanRef,
    val dialog: BlocksPickerDialog,
    val resultRef: Ref.ObjectRef<*>,
    val queryRef: Ref.ObjectRef<*>,
    val loading: Ref.BooleanRef,
    val source: BlockSource,
    val context: Context,
    val searchInput: EditText,
    val blocks: List<*>,
    val categorySpinner: Spinner,
    val selectedIds: LinkedHashSet<*>,
    val finished: Ref.BooleanRef,
    val gridView: GridView,
    val adapter: EditorBlockHotbar,
    val previewImage: ImageView,
    val titleText: TextView,
    val sortSpinner: Spinner,
    val filterSpinner: Spinner,
    val contentLayout: LinearLayout,
    val selectionRef: Ref.ObjectRef<*>,
    val emptyLayout: LinearLayout,
    val statusText: TextView,
    val progressBar: ProgressBar,
    val emptyText: TextView,
    val listener: PickerListener,
    val multiSelect: Boolean
) : Function0<Unit> {
    override fun invoke() {
        val started = started
        // started is set before syncFromPicker and the launch, so a second call returns without
        // launching, even one made from within syncFromPicker.
        if (!started.element) {
            started.element = true
            val dialog = dialog
            dialog.syncFromPicker()
            // The job is kept in dialog.loadJob. Because it runs in lifecycleScope, it is
            // cancelled when the dialog's lifecycle is destroyed.
            dialog.loadJob = dialog.lifecycleScope.launch {
                loadCoroutine(
                    resultRef,
                    queryRef,
                    loading,
                    dialog,
                    source,
                    context,
                    searchInput,
                    blocks,
                    categorySpinner,
                    selectedIds,
                    finished,
                    gridView,
                    adapter,
                    previewImage,
                    titleText,
                    sortSpinner,
                    filterSpinner,
                    contentLayout,
                    selectionRef,
                    emptyLayout,
                    statusText,
                    progressBar,
                    emptyText,
                    listener,
                    multiSelect
                )
            }
        }
    }
}
