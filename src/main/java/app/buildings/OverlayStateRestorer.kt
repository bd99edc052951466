/*
 * Restores the search overlay of BuildingsTabsActivity from a saved Bundle, then wires the FAB and
 * hides the progress bar.
 */
package app.buildings

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R

class OverlayStateRestorer(
    private val savedState: Bundle?,
    private val progressBar: ProgressBar?,
    private val activity: BuildingsTabsActivity
) {
    fun restore() {
        savedState?.let { state ->
            activity.isOverlayActive = state.getBoolean("STATE_IS_OVERLAY_ACTIVE", false)
            // The overlay hides the tabs, pager and FAB and shows the search container; INVISIBLE
            // keeps the pager's layout space.
            if (activity.isOverlayActive) {
                val title = state.getString("STATE_OVERLAY_TITLE", "") ?: ""
                activity.tabLayout.visibility = View.GONE
                activity.viewPager.visibility = View.INVISIBLE
                activity.fab?.hide()
                activity.searchFragmentContainer.visibility = View.VISIBLE
                activity.searchBackCallback.isEnabled = true
                // Restored fragments steer the UI: a search_hub fragment puts the search title in
                // place of the saved one, and a results or tester fragment turns on showExit.
                val hasSearchHub = activity.supportFragmentManager.findFragmentByTag("search_hub") != null
                val showExit = activity.supportFragmentManager.findFragmentByTag("search_results") != null ||
                        activity.supportFragmentManager.findFragmentByTag("tester") != null
                activity.showOverlay(if (hasSearchHub) activity.getString(R.string.search) else title, true, showExit)
                (activity.supportFragmentManager.findFragmentByTag("search_hub") as? SearchHubFragment)?.updateActivityTitle()
            }
        }
        // These run even when savedState is null.
        activity.fab?.setOnClickListener(ToolbarClickListener(activity, 3))
        progressBar?.visibility = View.GONE
    }
}
