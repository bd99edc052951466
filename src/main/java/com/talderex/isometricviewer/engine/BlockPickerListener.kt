/*
 * Handles taps on the block picker grid: a tap either expands or collapses a block family, or
 * selects a block and writes its key into the controller's model. The listener holds the views,
 * adapter, flags and shared Ref holders that BlockPickerScreen.runSearch takes. After each state
 * change it passes all of them back unchanged to rebuild the list. In picker mode a selection also
 * fills a hotbar slot in the editor session and moves the model's slot to the next empty one.
 */
package com.talderex.isometricviewer.engine

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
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
import org.json.JSONArray
import widget.ActionButton
import kotlin.jvm.internal.Ref

class BlockPickerListener(
    val context: Context,
    val searchField: EditText,
    val gridView: GridView,
    val iconView: ImageView,
    val panelLayout: LinearLayout,
    val footerLayout: LinearLayout,
    val progressBar: ProgressBar,
    val sourceSpinner: Spinner,
    val targetSpinner: Spinner,
    val choiceSpinner: Spinner,
    val titleView: TextView,
    val statusView: TextView,
    val hintView: TextView,
    val adBanner: EditorBlockHotbar,
    val blockAdapter: BlockAdapter,
    val controller: BlockPickerScreen,
    val expandedKeys: LinkedHashSet<String>,
    val slots: List<*>,
    val refreshFlag: Ref.BooleanRef,
    val targetFlag: Ref.BooleanRef,
    val itemsRef: Ref.ObjectRef<List<BlockListItem>>,
    val sourceRef: Ref.ObjectRef<List<BlockPlatformEntryModel>>,
    val selectionRef: Ref.ObjectRef<List<BlockPlatformEntryModel>>,
    val callbacks: ActionButton,
    val pickerMode: Boolean
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The grid position indexes itemsRef directly, so itemsRef must hold the list currently on
        // screen.
        val item = itemsRef.element[position]
        val block = item.item
        if (item.hasChildren) {
            val family = item.family
            // add returns false when the family is already present, so one tap toggles it: absent
            // keys are added and present ones removed.
            if (!expandedKeys.add(family)) {
                expandedKeys.remove(family)
            }
            // The set keeps insertion order, so the stored array lists families in the order they
            // were expanded.
            controller.model.put("expanded", JSONArray(expandedKeys.toList()))
            controller.syncFromPicker()
            BlockPickerScreen.runSearch(
                refreshFlag,
                controller,
                searchField,
                slots,
                sourceSpinner,
                sourceRef,
                expandedKeys,
                targetFlag,
                gridView,
                adBanner,
                iconView,
                titleView,
                targetSpinner,
                choiceSpinner,
                panelLayout,
                callbacks,
                itemsRef,
                footerLayout,
                statusView,
                progressBar,
                hintView,
                blockAdapter,
                pickerMode,
                selectionRef,
                context
            )
            // Family rows only toggle; they never select a block.
            return
        }
        // Outside replace-with-no-source mode, a block that fails the palette check against the
        // model's maxBlock is refused with a toast.
        if (!controller.isReplaceNoSource()) {
            if (!block.exceedsMinimumPalette(controller.model.getInt("maxBlock"))) {
                Toast.makeText(context, R.string.blocks_unsupported, Toast.LENGTH_LONG).show()
                return
            }
        }
        // Outside picker mode the selection is logged only when the main activity has an editor
        // session with analytics. The extras key is block_source or block_target, depending on the
        // replace mode.
        if (!pickerMode) {
            controller.getMainActivity().editorSession?.analytics?.let { analytics ->
                val extras = Bundle().also {
                    it.putString("block_operation", controller.model.optString("operation"))
                    it.putString(
                        if (controller.isReplaceNoSource()) "block_source" else "block_target",
                        block.key
                    )
                }
                Analytics.logEvent(analytics, "block_select", null, null, extras, 14)
            }
        }
        if (pickerMode) {
            // Clamped to the eight hotbar slots, 0 to 7.
            val slotIndex = controller.model.optInt("slot").coerceIn(0, 7)
            val editorSession = controller.getMainActivity().editorSession ?: return
            // A session that is not ready, a slot beyond the hotbar, or air all stop here with the
            // same toast as the palette check below, and the hotbar is left unchanged.
            if (!editorSession.isReadyForEdits() ||
                slotIndex !in editorSession.hotbarSlots.indices ||
                block.key == "air"
            ) {
                Toast.makeText(context, R.string.editor_unavailable_wait, Toast.LENGTH_SHORT).show()
                return
            }
            if (!block.exceedsMinimumPalette(editorSession.world.palette)) {
                Toast.makeText(context, R.string.editor_unavailable_wait, Toast.LENGTH_SHORT).show()
                return
            }
            editorSession.hotbarSlots[slotIndex] = block
            editorSession.selectedSlot = slotIndex
            val extras = Bundle().also {
                it.putString(
                    "block_operation",
                    if (editorSession.cuboidSize != null) "place_cuboid" else "single_block"
                )
                it.putString("block_target", block.key)
            }
            Analytics.logEvent(editorSession.analytics, "block_select", "selected", null, extras, 12)
            // The slot is only activated in the session while it is working; otherwise only
            // selectedSlot is set.
            if (editorSession.session.isWorking()) {
                editorSession.selectSlot(slotIndex)
            }
            controller.reopenPicker = true
            // Next empty hotbar slot after the chosen one, wrapping around.
            val emptySlot = (slotIndex + 1 until slotIndex + 9)
                .map { it % 8 }
                .firstOrNull { editorSession.hotbarSlots[it] == null }
            // Example: slotIndex 6 scans 7, 0, 1, 2, 3, 4, 5, 6. Slot 6 has just been filled, so
            // it is never found empty and is only the fallback when no slot is empty.
            controller.model.put("slot", emptySlot ?: slotIndex)
        }
        // Both modes end by storing the key, as sourceChoice in replace-with-no-source mode or as
        // target otherwise, then syncing and rerunning the search as the family toggle does.
        controller.model.put(
            if (controller.isReplaceNoSource()) "sourceChoice" else "target",
            block.key
        )
        controller.syncFromPicker()
        BlockPickerScreen.runSearch(
            refreshFlag,
            controller,
            searchField,
            slots,
            sourceSpinner,
            sourceRef,
            expandedKeys,
            targetFlag,
            gridView,
            adBanner,
            iconView,
            titleView,
            targetSpinner,
            choiceSpinner,
            panelLayout,
            callbacks,
            itemsRef,
            footerLayout,
            statusView,
            progressBar,
            hintView,
            blockAdapter,
            pickerMode,
            selectionRef,
            context
        )
    }
}
