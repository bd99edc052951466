// Stand-ins for the quarilin ad SDK's layout kit types (not served, not rebuilt) that its masonry layout manager
// names: the gallery's container, host and layout spec (handed on as they are), the focus directions, a view that
// hands focus to an inner view, an item's place in the grid, and the search of an item's neighbour.
package yads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class DivContainer

class DivLayoutHost

/** The gallery's layout spec: its orientation (RecyclerView.VERTICAL or HORIZONTAL). */
class DivLayoutSpec(val orientation: Int = RecyclerView.VERTICAL)

enum class FocusDirection { LEFT, RIGHT, UP, DOWN }

/** A wrapper whose focus goes to the view it wraps. */
open class FocusWrapperView(context: Context) : FrameLayout(context) {
    fun getFocusTarget(): View? = if (childCount > 0) getChildAt(0) else null
}

/** An attached item: its adapter position, its column and its vertical extent. */
data class ItemBounds(val position: Int, val spanIndex: Int, val top: Int, val bottom: Int)

object MasonryFocusSearch {
    /**
     * The position of the item next to [current] in [direction]: up or down, the nearest item of its column;
     * left or right (mirrored when [isRtl]), the item of the next column whose extent lies nearest to its top.
     */
    fun findNextPosition(children: List<ItemBounds>, current: Int, direction: FocusDirection, isRtl: Boolean): Int? {
        val from = children.firstOrNull { it.position == current } ?: return null
        return when (direction) {
            FocusDirection.UP -> children.filter { it.spanIndex == from.spanIndex && it.bottom <= from.top }.maxByOrNull { it.bottom }
            FocusDirection.DOWN -> children.filter { it.spanIndex == from.spanIndex && it.top >= from.bottom }.minByOrNull { it.top }
            FocusDirection.LEFT, FocusDirection.RIGHT -> {
                val step = if ((direction == FocusDirection.RIGHT) != isRtl) 1 else -1
                children.filter { it.spanIndex == from.spanIndex + step }
                    .minByOrNull { if (from.top in it.top until it.bottom) 0 else minOf(Math.abs(it.top - from.top), Math.abs(it.bottom - from.top)) }
            }
        }?.position
    }
}
