/*
 * Handles two clicks on the category home screen: action 0 retries loading, and any other value
 * returns the list to the top, expands the app bar and hides the scroll-to-top button.
 */
package app.buildings

import android.view.View
import com.talderex.buildingsformcpe.R
import com.google.android.material.appbar.AppBarLayout

class HomeViewClickListener(
    private val home: CategoryBuildingsFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Ignored before the view is ready or while a load is running, so repeated taps
                // start no second load.
                if (!home.viewReady || home.loading) return
                if (home.pendingAttach) home.resumeLoading() else home.reload()
            }
            else -> {
                // Jump closer first so the smooth scroll to the top stays short.
                if (home.layoutManager.findFirstVisibleItemPosition() > 10) {
                    home.recyclerView.scrollToPosition(10)
                }
                home.recyclerView.smoothScrollToPosition(0)
                val activity = home.activity
                if (activity != null) {
                    activity.findViewById<AppBarLayout>(R.id.appbar)?.setExpanded(true)
                }
                home.scrollToTopButton.visibility = View.GONE
            }
        }
    }
}
