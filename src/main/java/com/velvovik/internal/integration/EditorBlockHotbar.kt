package com.velvovik.internal.integration

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.EditorMaterial
import kotlinx.coroutines.CoroutineScope

/**
 * The world editor's hotbar over the scene: eight block slots, then the block tool's cell and, while the cuboid tool
 * is in hand, the cuboid's settings cell. A slot shows its block as a plain square of the block's own colour (the
 * block art is not shipped). A tap on a slot goes to [onSlot] with its index, on the block cell to [onBlockTool], on
 * the cuboid cell to [onCuboidSettings]. [scope] is the host's lifecycle scope (the cells draw at once and need none).
 */
class EditorBlockHotbar(
    context: Context,
    scope: CoroutineScope,
    private val onSlot: (Any?) -> Any?,
    private val onCuboidSettings: () -> Any?,
    private val onBlockTool: () -> Any?,
) : LinearLayout(context) {
    private val density = resources.displayMetrics.density
    private val slots = List(8) { index -> cell().also { view -> view.setOnClickListener { onSlot(index) } } }
    private val blockCell = cell().also {
        it.setText(R.string.blocks_title)
        it.setOnClickListener { onBlockTool() }
    }
    private val cuboidCell = cell().also {
        it.setText(R.string.editor_cuboid)
        it.setOnClickListener { onCuboidSettings() }
    }

    init {
        orientation = HORIZONTAL
        setBackgroundColor(0x99000000.toInt())
        for (view in slots + blockCell + cuboidCell) addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    /** Shows [blocks] (eight, null for an empty slot) with [selected] marked; [enabled] off while an operation runs. */
    fun b(selected: Int, enabled: Boolean, blocks: List<EditorMaterial?>, cuboid: Boolean) {
        for ((index, view) in slots.withIndex()) {
            val block = blocks.getOrNull(index)
            view.background = GradientDrawable().apply {
                setColor(if (block == null) 0x33FFFFFF else blockColor(block))
                setStroke((if (index == selected) 3 else 1) * density.toInt().coerceAtLeast(1),
                    if (index == selected) Color.YELLOW else Color.GRAY)
            }
            view.contentDescription = block?.key
            view.isEnabled = enabled
        }
        blockCell.isEnabled = enabled
        cuboidCell.isEnabled = enabled
        cuboidCell.visibility = if (cuboid) VISIBLE else GONE
        alpha = if (enabled) 1f else 0.5f
    }

    private fun cell() = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 9f
        maxLines = 2
    }

    companion object {
        /** The plain colour a block is shown in (from its key, so it stays the same everywhere). */
        @JvmStatic
        fun blockColor(block: EditorMaterial): Int =
            Color.HSVToColor(floatArrayOf(((block.key.hashCode() and 0x7fffffff) % 360).toFloat(), 0.45f, 0.8f))
    }
}
