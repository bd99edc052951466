package com.talderex.isometricviewer.engine

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * The world editor's block picker (fragment tag "editor_blocks"). Its state, [model], is the editor session's
 * "blocksPicker" object (operation, scope, source, target, sourceChoice, slot, category, search, expanded, upper,
 * direction, maxBlock, counts, requestId), which the grid's listeners change and [syncFromPicker] saves.
 */
class BlocksPickerDialog : DialogFragment() {
    /** The host; callers read it as mainActivity or getMainActivity(). */
    @get:JvmName("requireMainActivity")
    val mainActivity: MainActivity get() = requireActivity() as MainActivity

    fun getMainActivity(): MainActivity = mainActivity

    /** The picker's state: the session's "blocksPicker" object itself, or an empty one while none is open. */
    val model: JSONObject
        get() = mainActivity.editorController?.session?.state?.optJSONObject("blocksPicker") ?: detached

    private val detached = JSONObject()

    /** Set once a choice closes the picker, so a dismiss does not count as a cancel. */
    @JvmField var dismissed = false
    /** The picker opens again after a hotbar slot was filled. */
    @JvmField var reopenPicker = false
    /** The load of the block list. */
    @JvmField var loadJob: Job? = null
    /** Redraws the grid from the model (set while the dialog's views exist). */
    @JvmField var onRefresh: (() -> Unit)? = null
    /** Work waiting for the grid's first draw. */
    @JvmField var pendingFurniture: (() -> Unit)? = null
    // worlds: the model changed before the editor could take it (LoadCoroutine hands it over once the editor is open).
    @JvmField var modelChanged = false

    /** Replace before its source is chosen: the grid picks the block to replace, not the new one. */
    fun isReplaceNoSource(): Boolean = model.optString("operation") == "replace" && !model.has("source")

    /** The model's changes are kept with the session. */
    fun syncFromPicker() {
        val controller = mainActivity.editorController ?: return
        controller.session.save()
    }

    /** The hotbar's choices are done: the picker closes as chosen, not cancelled, and the editor takes the chosen slot. */
    fun finishPicker() {
        dismissed = true
        val controller = mainActivity.editorController ?: return
        controller.session.state.remove("blocksPicker")
        syncFromPicker()
        controller.selectSlot(controller.selectedSlot)
    }

    /**
     * The picker's views and their listeners: search, category, the grid of blocks (BlockPickerListener), the slab's and
     * stairs' settings, the hotbar whose slot the grid fills when the picker fills a slot (model "slot" without an
     * "operation"; its button is Done), else the apply button that runs the fill or replace (BlockPickerClickListener).
     */
    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog {
        val context = requireContext()
        val editor = requireNotNull(mainActivity.editorController)
        val pickerMode = model.has("slot") && !model.has("operation")
        val categories = listOf("all") + editor.listBlocks().map { it.category }.distinct()
        val blocksRef = Ref.ObjectRef<List<EditorMaterial>>()
        val namesRef = Ref.ObjectRef<Map<String, String>>().also { it.element = emptyMap() }
        val itemsRef = Ref.ObjectRef<List<BlockEntry>>().also { it.element = emptyList() }
        val expanded = LinkedHashSet<String>()
        model.optJSONArray("expanded")?.let { keys -> for (i in 0 until keys.length()) expanded.add(keys.getString(i)) }
        val updating = Ref.BooleanRef()
        val loaded = Ref.BooleanRef()
        val busy = Ref.BooleanRef()
        val searchField = android.widget.EditText(context).apply { setHint(android.R.string.search_go); setText(model.optString("search")) }
        val categorySpinner = spinner(context, categories)
        val upperSpinner = spinner(context, listOf("lower", "upper"))
        val directionSpinner = spinner(context, listOf("+x", "-x", "+z", "-z"))
        val grid = android.widget.GridView(context).apply { numColumns = 4 }
        val hotbar = com.velvovik.internal.integration.EditorBlockHotbar(context, lifecycleScope,
            app.dispatch3.TaskDispatcher(this, 7), {}, {})
        val icon = android.widget.ImageView(context)
        val operation = when (model.optString("operation")) {
            "fill" -> com.talderex.buildingsformcpe.R.string.blocks_fill
            "replace" -> com.talderex.buildingsformcpe.R.string.blocks_replace
            else -> com.talderex.buildingsformcpe.R.string.blocks_title
        }
        val title = android.widget.TextView(context).apply { setText(operation) }
        val count = android.widget.TextView(context)
        val status = android.widget.TextView(context)
        val progress = android.widget.ProgressBar(context)
        val applyButton = widget.ActionButton(context).apply {
            setText(if (pickerMode) android.R.string.ok else operation)
        }
        val cancelButton = widget.ActionButton(context).apply { setText(android.R.string.cancel) }
        val adapter = SelectionListAdapter(itemsRef, context, expanded, namesRef, this, namesRef)
        grid.adapter = adapter
        val buttons = android.widget.LinearLayout(context).apply { addView(cancelButton); addView(applyButton) }
        val footer = android.widget.LinearLayout(context).apply { addView(count); addView(progress); addView(buttons) }
        val panel = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            addView(title)
            addView(searchField)
            addView(categorySpinner)
            if (pickerMode) addView(hotbar, android.widget.LinearLayout.LayoutParams(-1, dp(38)))
            addView(android.widget.LinearLayout(context).apply { addView(icon); addView(upperSpinner); addView(directionSpinner) })
            addView(grid, android.widget.LinearLayout.LayoutParams(-1, 0, 1f))
        }
        val statusPanel = android.widget.LinearLayout(context).apply { addView(status); visibility = android.view.View.GONE }
        val root = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            addView(panel, android.widget.LinearLayout.LayoutParams(-1, 0, 1f))
            addView(statusPanel)
            addView(footer)
        }
        @Suppress("UNCHECKED_CAST")
        grid.onItemClickListener = BlockPickerListener(context, searchField, grid, icon, panel, footer, progress, categorySpinner,
            upperSpinner, directionSpinner, title, count, status, hotbar, adapter, this, expanded, categories, updating, busy,
            itemsRef, blocksRef, namesRef as Ref.ObjectRef<List<EditorMaterial>>, applyButton, pickerMode)
        applyButton.setOnClickListener(if (pickerMode) DialogButtonListener(this, 0) else BlockPickerClickListener(context,
            searchField, grid, icon, panel, footer, progress, categorySpinner, upperSpinner, directionSpinner, title, count,
            status, hotbar, adapter, this, expanded, categories, updating, busy, blocksRef, itemsRef, namesRef, applyButton,
            pickerMode))
        cancelButton.setOnClickListener(DialogButtonListener(this, 1))
        @Suppress("UNCHECKED_CAST")
        val refresh = BlocksDialogRefresh(context, searchField, grid, icon, panel, footer, progress, categorySpinner,
            upperSpinner, directionSpinner, title, count, status, hotbar, adapter, this, expanded as LinkedHashSet<Any?>,
            categories, updating, busy, blocksRef as Ref.ObjectRef<Any?>, itemsRef as Ref.ObjectRef<Any?>,
            namesRef as Ref.ObjectRef<Any?>, applyButton, pickerMode)
        onRefresh = {
            if (pickerMode) hotbar.b(model.optInt("slot"), true, editor.hotbarSlots, false)
            refresh()
        }
        searchField.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) { if (!updating.element) onRefresh?.invoke() }
        })
        @Suppress("UNCHECKED_CAST")
        categorySpinner.onItemSelectedListener = SpinnerSelectionListener(CategorySelectionAction(context, searchField, grid,
            icon, panel, footer, progress, categorySpinner, upperSpinner, directionSpinner, title, count, status, hotbar,
            adapter, this, expanded as LinkedHashSet<Any?>, categories, updating, busy, blocksRef as Ref.ObjectRef<Any?>,
            itemsRef as Ref.ObjectRef<Any?>, namesRef as Ref.ObjectRef<Any?>, applyButton, pickerMode))
        upperSpinner.onItemSelectedListener = SpinnerSelectionListener(SpinnerSettingCallback(upperSpinner, this, 0))
        directionSpinner.onItemSelectedListener = SpinnerSelectionListener(SpinnerSettingCallback(directionSpinner, this, 1))
        @Suppress("UNCHECKED_CAST")
        val load = LoadCoroutine(blocksRef as Ref.ObjectRef<Any?>, namesRef as Ref.ObjectRef<Any?>, loaded, this, applyButton,
            context, searchField, categories, categorySpinner, expanded, busy, grid, hotbar, icon, title, upperSpinner,
            directionSpinner, panel, itemsRef as Ref.ObjectRef<String?>, footer, count, progress, status, adapter, pickerMode)
        loadJob = lifecycleScope.launch { load(this) }
        return android.app.Dialog(context).apply { setContentView(root) }
    }

    private fun spinner(context: Context, items: List<String>) = android.widget.Spinner(context).apply {
        adapter = android.widget.ArrayAdapter(context, android.R.layout.simple_spinner_item, items)
    }

    override fun onDismiss(dialog: DialogInterface) {
        loadJob?.cancel()
        onRefresh = null
        super.onDismiss(dialog)
    }

    fun dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

    /** A family's or block's shown name: the family's, else the block's, else the key itself. */
    fun blockDisplayName(context: Context, groupNames: Ref.ObjectRef<Map<String, String>>,
                         materialNames: Ref.ObjectRef<Map<String, String>>, key: String): String =
        groupNames.element[key] ?: materialNames.element[key] ?: key

    /** A block's picture in the grid: a plain square in a colour of its own (the block art is not shipped). */
    fun loadThumbnail(context: Context, view: android.widget.ImageView, block: EditorMaterial) {
        view.setImageDrawable(android.graphics.drawable.ColorDrawable(com.velvovik.internal.integration.EditorBlockHotbar.blockColor(block)))
    }

    companion object {
        @JvmStatic
        fun isReplaceNoSource(dialog: BlocksPickerDialog): Boolean = dialog.isReplaceNoSource()

        /**
         * Fills the grid from the model: the loaded blocks ([blocksRef]) of the model's category whose key has the
         * search text in it; without a search, each family with more than one block is one head row, followed by its
         * blocks when the family is expanded. The apply button is enabled once the model has its choice; the
         * progress shows until the blocks are loaded. [updating] is set while the views change, so their
         * listeners let the changes pass.
         */
        @JvmStatic
        fun runSearch(
            updating: Ref.BooleanRef, picker: BlocksPickerDialog, searchField: android.widget.EditText, categories: List<*>,
            categorySpinner: android.widget.Spinner, blocksRef: Ref.ObjectRef<*>, expanded: LinkedHashSet<*>,
            pending: Ref.BooleanRef, grid: android.widget.GridView, hotbar: com.velvovik.internal.integration.EditorBlockHotbar,
            icon: android.widget.ImageView, title: android.widget.TextView, sourceSpinner: android.widget.Spinner,
            choiceSpinner: android.widget.Spinner, panel: android.widget.LinearLayout,
            applyButton: androidx.appcompat.widget.AppCompatButton?, itemsRef: Ref.ObjectRef<*>,
            footer: android.widget.LinearLayout, count: android.widget.TextView, progress: android.widget.ProgressBar,
            status: android.widget.TextView, adapter: BlockAdapter, pickerMode: Boolean, selectionRef: Ref.ObjectRef<*>,
            context: Context,
        ) {
            updating.element = true
            try {
                val model = picker.model
                val search = searchField.text.toString().trim().lowercase()
                model.put("search", search)
                val category = model.optString("category", "all")
                val blocks = (blocksRef.element as? List<*>)?.filterIsInstance<EditorMaterial>()
                progress.visibility = if (blocks == null) android.view.View.VISIBLE else android.view.View.GONE
                val matching = blocks.orEmpty().filter {
                    (category == "all" || it.category == category) && (search.isEmpty() || it.key.lowercase().contains(search))
                }
                val rows = ArrayList<BlockEntry>()
                if (search.isNotEmpty()) {
                    matching.mapTo(rows) { BlockEntry(it, it.family, false, 0) }
                } else {
                    for ((family, members) in matching.groupBy { it.family }) {
                        if (members.size == 1) {
                            rows.add(BlockEntry(members[0], family, false, 0))
                        } else {
                            rows.add(BlockEntry(members[0], family, true, members.size))
                            if (family in expanded) members.mapTo(rows) { BlockEntry(it, family, false, 0) }
                        }
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (itemsRef as Ref.ObjectRef<Any?>).element = rows
                adapter.notifyDataSetChanged()
                grid.visibility = if (rows.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
                count.text = rows.count { !it.hasChildren }.toString()
                applyButton?.isEnabled = model.has(if (picker.isReplaceNoSource()) "sourceChoice" else "target")
            } finally {
                updating.element = false
            }
        }

        /**
         * Shows the load's state: while [loading] is set or the blocks are not [loaded] yet, the progress shows
         * ([progressValue] when one is given) and the controls wait; once the model has "error", the status panel
         * shows instead of the content; else the content shows, with the status panel only when [itemsRef] is empty.
         */
        @JvmStatic
        fun loadingState(
            loaded: Ref.BooleanRef, picker: BlocksPickerDialog, loading: Ref.BooleanRef, itemsRef: Ref.ObjectRef<*>,
            content: android.widget.LinearLayout, grid: android.widget.GridView, title: android.widget.TextView,
            searchField: android.widget.EditText, spinner: android.widget.Spinner,
            applyButton: androidx.appcompat.widget.AppCompatButton?, statusPanel: android.widget.LinearLayout,
            progress: android.widget.ProgressBar, status: android.widget.TextView, progressValue: Int?,
        ) {
            val failed = picker.model.optBoolean("error")
            val busy = !failed && (loading.element || !loaded.element)
            val empty = (itemsRef.element as? Collection<*>)?.isEmpty() ?: true
            progress.visibility = if (busy) android.view.View.VISIBLE else android.view.View.GONE
            if (progressValue != null) progress.progress = progressValue
            content.visibility = if (failed) android.view.View.GONE else android.view.View.VISIBLE
            statusPanel.visibility = if (failed || (!busy && empty)) android.view.View.VISIBLE else android.view.View.GONE
            if (failed) status.setText(com.talderex.buildingsformcpe.R.string.error_msg)
            for (control in listOf(grid, searchField, spinner)) control.isEnabled = !busy && !failed
            if (busy || failed) applyButton?.isEnabled = false
        }
    }
}

/** The block picker under the names its listeners use. */
typealias BlockPickerScreen = BlocksPickerDialog
typealias BlockPickerDialog = BlocksPickerDialog
typealias EditorBlocksDialog = BlocksPickerDialog
typealias BlocksPicker = BlocksPickerDialog

/** A row of the picker's grid: a block, or the head of a family of [children] blocks (hasChildren). */
class BlockEntry(val material: EditorMaterial, val family: String, val hasChildren: Boolean, val children: Int) {
    /** The row's block, as the grid's click listener names it. */
    val item: EditorMaterial get() = material
}

/** The grid's rows and their adapter under the names the picker's listeners use. */
typealias BlockListItem = BlockEntry
typealias BlockAdapter = SelectionListAdapter
/** The blocks the picker lists, under the name its grid listener uses. */
typealias BlockPlatformEntryModel = EditorMaterial

/** What the picker runs once its blocks are loaded: the grid's refresh. */
typealias PickerListener = () -> Unit

/**
 * The picker's first load (StartLoadAction): the blocks of [source] are read off the main thread into [resultRef]
 * while the progress shows, then [listener] fills the grid.
 */
suspend fun loadCoroutine(
    resultRef: Ref.ObjectRef<*>, queryRef: Ref.ObjectRef<*>, loading: Ref.BooleanRef, dialog: BlocksPickerDialog,
    source: picker.BlockSource, context: Context, searchInput: android.widget.EditText, blocks: List<*>,
    categorySpinner: android.widget.Spinner, selectedIds: LinkedHashSet<*>, finished: Ref.BooleanRef,
    gridView: android.widget.GridView, hotbar: com.velvovik.internal.integration.EditorBlockHotbar,
    previewImage: android.widget.ImageView, titleText: android.widget.TextView, sortSpinner: android.widget.Spinner,
    filterSpinner: android.widget.Spinner, contentLayout: android.widget.LinearLayout, selectionRef: Ref.ObjectRef<*>,
    emptyLayout: android.widget.LinearLayout, statusText: android.widget.TextView, progressBar: android.widget.ProgressBar,
    emptyText: android.widget.TextView, listener: PickerListener, multiSelect: Boolean,
) {
    loading.element = true
    progressBar.visibility = android.view.View.VISIBLE
    try {
        val loaded = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { source.loadBlocks(context) }
        @Suppress("UNCHECKED_CAST")
        (resultRef as Ref.ObjectRef<Any?>).element = loaded
        finished.element = true
    } finally {
        loading.element = false
        progressBar.visibility = android.view.View.GONE
    }
    listener()
}
