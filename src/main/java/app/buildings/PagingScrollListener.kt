/*
 * Shows a scroll-to-top button once the first visible item is past position 10. Requests the next
 * page when scrolling nears the end of the list.
 */
package app.buildings

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener(
    private val screen: CategoryBuildingsFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleItem = screen.layoutManager.findFirstVisibleItemPosition()
        screen.scrollToTopButton.isVisible = firstVisibleItem > 10
        val visibleItemCount = screen.layoutManager.childCount
        val totalItemCount = screen.layoutManager.itemCount
        // Loads when at most five items remain below the view. For example, total 40, first 30 and
        // visible 6 give 36, which is not below 35, so it loads.
        if (firstVisibleItem < 0 || visibleItemCount + firstVisibleItem < totalItemCount - 5 || screen.loading || screen.endReached) {
            return
        }
        val expectedGeneration = (screen.requestCounter.store as java.util.concurrent.atomic.AtomicLong).get()
        // loading is set before the request, so later scroll events return early.
        screen.loading = true
        screen.adapter.reloadPage()
        screen.requestPage(expectedGeneration, screen.sortMode)
    }
}
