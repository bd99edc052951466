package com.talderex.isometricviewer.engine

import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import kotlinx.coroutines.withContext
import androidx.appcompat.widget.AppCompatButton as ViewBinder
import kotlin.jvm.internal.Ref
import java.util.LinkedHashMap

class GridLoadCoroutine(
    private val listHolder: Ref.ObjectRef<List<Any>>,
    private val loadingFlag: Ref.BooleanRef,
    private val grid: GridView,
    private val tag: String,
    private val adapter: BlockAdapter,
    private val filter: Ref.ObjectRef<Any>,
    private val filters: Set<Any>,
    private val includeHidden: Boolean,
    private val includeLegacy: Boolean,
    private val params: LinkedHashMap<String, Any>,
    private val query: String,
    private val sortRef: Ref.ObjectRef<Any>,
    private val progressFlag: Ref.BooleanRef,
    private val presenter: BlockPickerScreen,
    private val container: LinearLayout,
    private val titleView: TextView,
    private val searchBox: EditText,
    private val sortSpinner: Spinner,
    private val binder: ViewBinder,
    private val emptyContainer: LinearLayout,
    private val progressBar: ProgressBar,
    private val emptyView: TextView
) {
    suspend fun run() {
        val dispatcher = kotlinx.coroutines.Dispatchers.Default
        // The request runs on the given dispatcher. A non-List result throws before any state
        // below changes, leaving the loading flag set.
        listHolder.element = withContext(dispatcher, GridRequest(
            filter, filters, tag, includeHidden, includeLegacy, params, query, sortRef, null)) as List<Any>
        // These updates run after the load returns, in the caller's context. The flag and grid are
        // reset before views refresh so they see the finished state.
        loadingFlag.element = false
        grid.isEnabled = true
        // Tags the grid with the key of the load that produced the current list.
        grid.tag = tag
        adapter.notifyDataSetChanged()
        BlockPickerScreen.loadingState(progressFlag, presenter, loadingFlag, listHolder, container,
            grid, titleView, searchBox, sortSpinner, binder, emptyContainer, progressBar, emptyView, null)
    }
}
