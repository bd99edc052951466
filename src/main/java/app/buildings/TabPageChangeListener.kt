/*
 * Forwards page selection from a ViewPager to the activity, running four updates in order and
 * ignoring scroll callbacks.
 */
package app.buildings

import androidx.viewpager.widget.ViewPager
import com.talderex.buildingsformcpe.BuildingsTabsActivity

class TabPageChangeListener(
    val activity: BuildingsTabsActivity
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        activity.updateSelection(null)
        activity.onTabSelected(position)
        activity.updatePageViews(position)
        activity.syncPageState(position)
        // currentPage is set on a later message-loop pass, after this selection callback and the
        // updates above have run.
        activity.viewPager.post {
            activity.currentPage = position
        }
    }
}
