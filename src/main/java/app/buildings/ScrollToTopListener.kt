/*
 * Handles two click actions on the catalog fragment. Action 0 refreshes, reloading recommendations
 * for the "for you" sort when a feed source exists and doing a full reload otherwise. Any other
 * action scrolls to the top, expands the matching app bar and hides the button.
 */
package app.buildings

import android.view.View
import com.talderex.buildingsformcpe.R
import com.google.android.material.appbar.AppBarLayout
import java.util.concurrent.atomic.AtomicLong

internal class ScrollToTopListener(
    private val owner: BuildingsCatalogFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Ignored until the view is created and while a load is in progress, to avoid
            // overlapping refreshes.
            0 -> if (!owner.viewCreated || owner.loading) {
                return
            } else if (owner.sortMode == CatalogSort.FOR_YOU && owner.feedSource != null) {
                owner.loadRecommendations((owner.generation.value as AtomicLong).get())
            } else {
                owner.reload()
            }
            else -> {
                val lm = owner.layoutManager!!
                // Jumps to row 10 first when far down, so the smooth scroll only animates over ten
                // rows. For example, from row 200 it jumps to 10 and then glides to 0.
                if (lm.findFirstVisibleItemPosition() > 10) {
                    owner.recyclerView.scrollToPosition(10)
                }
                owner.recyclerView.smoothScrollToPosition(0)
                // The editor catalog has its own app bar inside the fragment view. Otherwise the
                // activity's app bar is used.
                val appBar = if (owner.isEditorCatalog()) owner.view?.findViewById<AppBarLayout>(
                    R.id.editorCatalogAppBar
                ) else owner.activity?.findViewById<AppBarLayout>(
                    R.id.appbar
                )
                appBar?.setExpanded(true)
                owner.scrollToTopBtn.visibility = View.GONE
            }
        }
    }
}
