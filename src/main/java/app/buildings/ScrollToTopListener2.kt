/*
 * On every scroll, schedules a refresh and shows the scroll-to-top button once the first visible
 * item is past position 10. When the last item comes into view, it starts the next load for the
 * current sort mode, tagged with the fragment's current generation.
 */
package app.buildings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicLong

class ScrollToTopListener2(val owner: BuildingsCatalogFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstVisible = owner.layoutManager!!.findFirstVisibleItemPosition()
        owner.scheduleRefresh()
        owner.scrollToTopBtn.visibility = if (firstVisible > 10) View.VISIBLE else View.GONE

        // No further page is requested while a load runs, after everything has loaded, or in
        // RECENT mode; FOR_YOU also waits after a failure or while its job is active.
        if (owner.loading || owner.loaded || owner.sortMode == CatalogSort.RECENT) return
        if (owner.sortMode == CatalogSort.FOR_YOU && (owner.loadFailed || owner.loadJob?.isActive == true)) return
        val visibleItems = owner.layoutManager!!.childCount
        val totalItems = owner.layoutManager!!.itemCount
        if (firstVisible + visibleItems >= totalItems && firstVisible >= 0) {
            val gen = (owner.generation.value as AtomicLong).get()
            owner.loading = true
            recyclerView.post(AdapterRefreshTask(owner, gen))
            val sortMode = owner.sortMode
            if (sortMode == CatalogSort.FOR_YOU) {
                owner.loadRecommendations(gen)
            } else {
                owner.fetchPage(gen, sortMode)
            }
        }
    }
}
