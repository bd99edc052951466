/*
 * Back-press handling for the tabs activity's search overlay; the callback starts disabled. A
 * non-empty back stack is popped, and the overlay closes if its container is left empty. With an
 * empty stack, a search hub that is in the overlay and showing results is reset to trending
 * instead of closing. In every other case the overlay closes, and every path except that reset
 * posts a BuildingsTabsTask to the search container.
 */
package app.buildings

import androidx.activity.OnBackPressedCallback
import app.buildings.BuildingsTabsTask
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import androidx.lifecycle.Lifecycle

class SearchBackCallback(
    private val activity: BuildingsTabsActivity
) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStackImmediate()
            if (activity.supportFragmentManager.findFragmentById(R.id.overlay_fragment_container) == null) activity.closeOverlay()
        } else {
            val searchHub = activity.supportFragmentManager.findFragmentByTag("search_hub") as? SearchHubFragment
            if (
                activity.supportFragmentManager.findFragmentById(R.id.overlay_fragment_container) === searchHub &&
                searchHub?.isAtLeastState(Lifecycle.State.INITIALIZED) == true &&
                searchHub.showingResults
            ) {
                // Clears the stored query before the input text is cleared.
                searchHub.currentQuery = ""
                // Keep the text watcher from reacting to the programmatic clear
                searchHub.suppressTextChange = true
                searchHub.searchInput?.setText("", false)
                searchHub.suppressTextChange = false
                searchHub.showTrending()
                searchHub.searchInput?.clearFocus()
                searchHub.hideKeyboard()
                searchHub.updateActivityTitle()
                // Returning here skips the posted task, so the overlay stays open and shows
                // trending.
                return
            } else {
                activity.closeOverlay()
            }
        }
        activity.searchFragmentContainer.post(BuildingsTabsTask(activity, 5))
    }
}
