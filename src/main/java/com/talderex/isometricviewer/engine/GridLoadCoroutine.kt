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

/**
 * worlds: the picker grid's query (no file holds it): the loaded blocks ([blocksRef]) of [category] ("all" for every
 * one) whose key holds [query], without the blocks known only by a legacy id unless [includeLegacy], and, when
 * [counts] holds the blocks of the selection (a replace), only those unless [includeHidden]; sorted by key, or by count
 * when [sortRef] holds "count". Without a search, a family of several blocks is one head row, followed by its blocks
 * when it is in [expanded].
 */
class GridRequest(
    private val blocksRef: Ref.ObjectRef<Any>,
    private val expanded: Set<Any>,
    private val category: String,
    private val includeHidden: Boolean,
    private val includeLegacy: Boolean,
    private val counts: LinkedHashMap<String, Any>,
    private val query: String,
    private val sortRef: Ref.ObjectRef<Any>,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> List<Any> {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): List<Any> {
        val search = query.trim().lowercase()
        var blocks = (blocksRef.element as? List<*>).orEmpty().filterIsInstance<EditorMaterial>().filter {
            (category == "all" || it.category == category) && (search.isEmpty() || it.key.lowercase().contains(search)) &&
                (includeLegacy || it.legacyId == 0) && (includeHidden || counts.isEmpty() || it.key in counts)
        }
        blocks = if (sortRef.element == "count") {
            blocks.sortedByDescending { (counts[it.key] as? Number)?.toLong() ?: 0L }
        } else {
            blocks.sortedBy { it.key }
        }
        val rows = ArrayList<Any>()
        if (search.isNotEmpty()) {
            blocks.mapTo(rows) { BlockEntry(it, it.family, false, 0) }
        } else {
            for ((family, members) in blocks.groupBy { it.family }) {
                if (members.size == 1) {
                    rows.add(BlockEntry(members[0], family, false, 0))
                } else {
                    rows.add(BlockEntry(members[0], family, true, members.size))
                    if (family in expanded) members.mapTo(rows) { BlockEntry(it, family, false, 0) }
                }
            }
        }
        return rows
    }
}
