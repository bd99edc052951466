/*
 * Keeps BuildingsTabsActivity in step with its navigation drawer. Opening prepares the activity,
 * completes an onboarding step, refreshes the menu and the drawer state, and may swap the toolbar
 * icon. Closing either runs a deferred recreate or restores the icon and notifies the activity.
 * Any non-idle state change also prepares it.
 */
package app.buildings

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.worlds.ContextualOnboarding
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R

internal class DrawerToggleListener(private val activity: BuildingsTabsActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        val activity = activity
        activity.prepareForDrawer()
        ContextualOnboarding.completeStep(activity, "catalog_open_drawer_v1", "catalog_navigation_v1", "drawer_opened")
        activity.refreshDrawerMenu()
        activity.updateDrawerState()
        // In dark theme the menu-button icon is reapplied unless the activity has locked the
        // navigation icon.
        if (!activity.navigationIconLocked && ThemeController.isDarkTheme(activity)) {
            activity.toolbar.setNavigationIcon(R.drawable.ic_game_menu_button)
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        val activity = activity
        // A recreate requested while the drawer was open is deferred until it closes. The flag is
        // cleared first, so the recreate runs only once.
        if (activity.recreatePending) {
            activity.recreatePending = false
            activity.recreate()
        } else {
            if (!activity.navigationIconLocked && ThemeController.isDarkTheme(activity)) {
                activity.toolbar.setNavigationIcon(R.drawable.ic_game_menu_button)
            }
            activity.onDrawerHidden()
        }
    }

    override fun onDrawerStateChanged(newState: Int) {
        // 0 is DrawerLayout.STATE_IDLE, so dragging and settling both trigger preparation.
        if (newState != 0) {
            activity.prepareForDrawer()
        }
    }
}
