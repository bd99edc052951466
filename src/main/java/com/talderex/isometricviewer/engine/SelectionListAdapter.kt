/*
 * List adapter that draws each block entry as a vertical cell, with a thumbnail above a label.
 * Group rows show their name, an expand sign and a child count. Material rows show their name,
 * plus a count from picker.model in replace-without-source mode. Entries and name maps are read
 * through Ref holders on every call, so a list swapped into the ref shows up on the next redraw.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.buildings.AppTelemetry
import app.buildings.applyScreenStyle
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class SelectionListAdapter(
    private val entries: Ref.ObjectRef<List<BlockEntry>>,
    private val context: Context,
    private val expandedGroups: LinkedHashSet<String>,
    private val materialNames: Ref.ObjectRef<Map<String, String>>,
    private val picker: BlockPickerDialog,
    private val groupNames: Ref.ObjectRef<Map<String, String>>,
) : BaseAdapter() {
    override fun getCount(): Int = entries.element.size
    /**
     * Both getItem and getView cast the entry's material to EditorMaterial.
     */
    override fun getItem(position: Int): Any = entries.element[position].material as EditorMaterial
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = this@SelectionListAdapter.context
        // A reused row keeps its children, and a new row puts the thumbnail at index 0 and the
        // label at index 1. The code below relies on those indexes.
        val row = (convertView as? LinearLayout) ?: LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(picker.dp(3), picker.dp(3), picker.dp(3), picker.dp(3))
            addView(
                ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, picker.dp(62))
            )
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 11f
                maxLines = 3
                ellipsize = TextUtils.TruncateAt.END
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, picker.dp(46)))
            AppTelemetry.applyScreenStyle(this, "dialog")
            // This runs after the screen style, so the label's background stays transparent
            // whatever the style set.
            getChildAt(1).setBackgroundColor(Color.TRANSPARENT)
        }
        val entry = entries.element[position]
        val block = entry.material as EditorMaterial
        val key = entry.family
        picker.loadThumbnail(context, row.getChildAt(0) as ImageView, block)
        val label = row.getChildAt(1) as TextView
        label.text = if (entry.hasChildren) {
            // "−" marks an expanded group and "+" a collapsed one. For example, an expanded group
            // with 16 children reads "Name  − (16)".
            val state = if (key in expandedGroups) "−" else "+"
            "${picker.blockDisplayName(context, groupNames, materialNames, key)}  $state (${entry.children})"
        } else {
            // A missing "counts" object or key shows as (0), because optLong falls back to 0.
            materialNames.element[block.key] + if (picker.isReplaceNoSource()) {
                " (${(picker.model.optJSONObject("counts") ?: JSONObject()).optLong(block.key)})"
            } else ""
        }
        // Selected material, group header and plain material rows use different translucent tints.
        row.setBackgroundColor(
            if (!entry.hasChildren && picker.model.optString(if (picker.isReplaceNoSource()) "sourceChoice" else "target") == block.key) 0x6652AD30
            else if (entry.hasChildren) 0x44777777 else 0x22777777
        )
        // A material row is dimmed to 0.4 when exceedsMinimumPalette is false for the model's
        // "maxBlock". getInt throws if "maxBlock" is absent, even for group rows.
        row.alpha = if (entry.hasChildren || picker.isReplaceNoSource() || block.exceedsMinimumPalette(picker.model.getInt("maxBlock"))) 1f else .4f
        row.contentDescription = if (entry.hasChildren) {
            picker.blockDisplayName(context, groupNames, materialNames, key)
        } else { materialNames.element[block.key] }
        // The tag keeps the row's kind and key readable from the view itself.
        row.tag = if (entry.hasChildren) "group:$key" else "material:${block.key}"
        return row
    }
}
