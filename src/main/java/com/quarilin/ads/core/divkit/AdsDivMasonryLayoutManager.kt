/*
 * Customizes directional focus (D-pad and arrow keys) for a vertical staggered grid, where
 * neighbors cannot be found by position arithmetic because columns have uneven heights. Each focus
 * hook first maps the focused view to its containing item view. It then asks findNextFocusView for
 * the neighbor, which builds span and vertical bounds for every attached child and hands them to
 * MasonryFocusSearch. If the neighbor is a FocusWrapperView, its inner target receives focus.
 * Horizontal orientation and unmatched cases fall through to the grid parent's behavior.
 */
package com.quarilin.ads.core.divkit

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import java.util.ArrayList

import yads.DivContainer
import yads.DivLayoutHost
import yads.DivLayoutSpec
import yads.FocusDirection
import yads.FocusWrapperView
import yads.ItemBounds
import yads.MasonryFocusSearch

class AdsDivMasonryLayoutManager(
    container: DivContainer,
    host: DivLayoutHost,
    direction: DivLayoutSpec,
    spanCount: Int,
) : AdsDivGridLayoutManager(container, host, direction, spanCount) {

    // Finds the attached item view that lies next to the given item in the focus direction, if any.
    private fun findNextFocusView(view: View, direction: Int): View? {
        // Only the four compass directions take part; FOCUS_FORWARD, FOCUS_BACKWARD or any other
        // value returns null at once.
        val compassDirection = when (direction) {
            View.FOCUS_LEFT -> FocusDirection.LEFT
            View.FOCUS_RIGHT -> FocusDirection.RIGHT
            View.FOCUS_DOWN -> FocusDirection.DOWN
            View.FOCUS_UP -> FocusDirection.UP
            else -> null
        } ?: return null
        val currentPosition = getPosition(view)
        // Only attached children are considered, so the neighbor must already be laid out; an item
        // scrolled off-screen is never returned.
        val children = (0 until childCount).mapNotNull { index ->
            getChildAt(index)?.let { childView ->
                val layoutParams = childView.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return@let null
                val childPosition = getPosition(childView).takeIf { it != RecyclerView.NO_POSITION }
                childPosition?.let {
                    ItemBounds(
                        position = it,
                        spanIndex = layoutParams.spanIndex,
                        top = getDecoratedTop(childView),
                        bottom = getDecoratedBottom(childView),
                    )
                }
            }
        }
        // In right-to-left layout, span 0 sits on the right, so the search needs the flag to tell
        // left from right.
        val isRtl = getRecyclerView().layoutDirection == View.LAYOUT_DIRECTION_RTL
        val nextIndex = MasonryFocusSearch.findNextPosition(children, currentPosition, compassDirection, isRtl) ?: return null
        // The search yields an adapter position, and findViewByPosition can still return null for
        // it.
        return findViewByPosition(nextIndex)
    }

    override fun onAddFocusables(
        recyclerView: RecyclerView,
        views: ArrayList<View>,
        direction: Int,
        focusableMode: Int,
    ): Boolean = if (orientation == VERTICAL) {
        // Same mapping as in findNextFocusView, used here only to decide whether this override
        // handles the request.
        val compassDirection = when (direction) {
            View.FOCUS_LEFT -> FocusDirection.LEFT
            View.FOCUS_RIGHT -> FocusDirection.RIGHT
            View.FOCUS_DOWN -> FocusDirection.DOWN
            View.FOCUS_UP -> FocusDirection.UP
            else -> null
        }
        // With no current focus in the list, the parent collects focusables as usual.
        if (compassDirection != null) {
            (recyclerView.findFocus() ?: return super.onAddFocusables(
                recyclerView, views, direction, focusableMode)
            ).let(recyclerView::findContainingItemView)
                ?.let { containerView ->
                    val nextFocusView = findNextFocusView(containerView, direction)
                    // When no neighbor exists, nothing is added but true is still returned, so the
                    // parent does not add its own candidates and focus stays put.
                    if (nextFocusView != null) {
                        // The wrapper is unwrapped so the inner target, not the item container,
                        // receives focus.
                        val unwrapView = (nextFocusView as? FocusWrapperView)
                            ?.getFocusTarget()
                            ?: nextFocusView
                        views.add(unwrapView)
                    }
                    true
                } ?: super.onAddFocusables(recyclerView, views, direction, focusableMode)
        } else {
            super.onAddFocusables(recyclerView, views, direction, focusableMode)
        }
    } else {
        super.onAddFocusables(recyclerView, views, direction, focusableMode)
    }

    /**
     * Runs after the normal search found nothing inside the list.
     */
    override fun onFocusSearchFailed(
        focused: View,
        direction: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
    ): View? {
        if (orientation != VERTICAL) {
            return super.onFocusSearchFailed(focused, direction, recycler, state)
        }
        val containerView = getRecyclerView().findContainingItemView(focused)
            ?: return super.onFocusSearchFailed(focused, direction, recycler, state)
        super.onFocusSearchFailed(focused, direction, recycler, state)
        // Searches the attached children again from the item that holds the focused view.
        val nextFocusView = findNextFocusView(containerView, direction)
        if (nextFocusView != null) {
            val unwrapView = (nextFocusView as? FocusWrapperView)
                ?.getFocusTarget()
                ?: nextFocusView
            return unwrapView
        } else if (direction in listOf(View.FOCUS_LEFT, View.FOCUS_RIGHT, View.FOCUS_DOWN)) {
            return focused
        }
        return null
    }

    /**
     * Runs before the normal search; a null result lets that search go ahead.
     */
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? =
        if (orientation != VERTICAL) {
            super.onInterceptFocusSearch(focused, direction)
        } else {
            getRecyclerView().findContainingItemView(focused)
                ?.let { containerView ->
                    val nextFocusView = findNextFocusView(containerView, direction)
                    if (nextFocusView != null) {
                        val unwrapView = (nextFocusView as? FocusWrapperView)
                            ?.getFocusTarget()
                            ?: nextFocusView
                        unwrapView
                    } else if (direction in listOf(View.FOCUS_LEFT, View.FOCUS_RIGHT)) {
                        focused
                    } else {
                        null
                    }
                } ?: super.onInterceptFocusSearch(focused, direction)
        }
}
