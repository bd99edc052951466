/*
 * Asks the host fragment for the next page once scrolling brings the last item into view, unless a
 * load is running or the end was reached.
 */
package app.buildings

import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(private val host: SearchResultsFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)
        val host = this.host
        val layoutManager = host.layoutManager
        val visibleCount = layoutManager.childCount
        val totalCount = layoutManager.itemCount
        val firstVisible = layoutManager.findFirstVisibleItemPosition()

        // A negative first position means no item is laid out, and the last check keeps that case
        // from requesting a page.
        if (!host.loading && !host.endReached && visibleCount + firstVisible >= totalCount && firstVisible >= 0) {
            host.requestNextPage()
        }
    }
}
