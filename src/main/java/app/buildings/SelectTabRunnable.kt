/*
 * Selects tab index only if the tab bar is visible and attached, the pager already shows that
 * index, and the index is within the tab count.
 */
package app.buildings

import android.view.View
import com.talderex.buildingsformcpe.BuildingsTabsActivity

class SelectTabRunnable(
	val activity: BuildingsTabsActivity,
	val index: Int
) : Runnable {
	override fun run() {
		val tabLayout = activity.tabLayout
		if (tabLayout.getVisibility() != View.VISIBLE || !tabLayout.isAttachedToWindow()) return
		val viewPager = activity.viewPager
		val current = viewPager.getCurrentItem()
		if (current != index || index < 0 || index >= tabLayout.getTabCount()) return
		tabLayout.getTabAt(index)?.select()
	}
}
