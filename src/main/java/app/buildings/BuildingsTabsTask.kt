/*
 * Runs one UI action on a BuildingsTabsActivity, picked by the action code: 0 opens the drawer, 1
 * and 5 refresh the UI, 2 signs out, 3 shows the prompt, 4 reloads the offline catalog, 6
 * processes pending work, and any other code runs the deferred start.
 */
package app.buildings

import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.google.firebase.auth.FirebaseAuth

import app.buildings.ui.OfflineBuildingsFragment

class BuildingsTabsTask(
    @JvmField val activity: BuildingsTabsActivity,
    @JvmField val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Skipped once the activity is finishing or destroyed, since the task can run
                // after that.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.drawerLayout.openDrawer(activity.navigationView)
                }
            }
            1 -> activity.refreshUi()
            2 -> {
                FirebaseAuth.getInstance().signOut()
                SocialAnalytics.logEvent("sign_out", "my_profile")
                // Each fragment hears of the sign-out only if it is present: the hub under its tag with the
                // expected type, my online buildings on the My buildings page.
                val authorHub = activity.supportFragmentManager.findFragmentByTag("authorHub")
                (authorHub as? AuthorHubFragment)?.onSignedOut()
                activity.tabsAdapter()?.onlineBuildingsFragment()?.onSignedOut()
            }
            3 -> activity.showPrompt()
            4 -> {
                val fragment = activity.getCurrentFragment()
                if (fragment != null) {
                    // Reloads only if the current page has this child under its tag with the
                    // expected type.
                    val child = fragment.childFragmentManager.findFragmentByTag("my_buildings_offline_child")
                    (child as? OfflineBuildingsFragment)?.loadOfflineCatalog()
                }
            }
            5 -> activity.refreshUi()
            6 -> activity.processPending()
            else -> activity.runDeferredStart()
        }
    }
}
