/*
 * Refreshes CategoryBuildingsFragment after a pending mutation settles. It acts only while the
 * request made at requestedAt is still current and the fragment still waits on this mutation's
 * storageKey. All three kind branches do the same check and refresh.
 */
package app.buildings

import android.content.Context

class ProfileRefreshTask(
    private val screen: CategoryBuildingsFragment,
    private val requestedAt: Long,
    private val profile: PendingMutation,
    private val context: Context,
    private val kind: Int,
): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (screen.isCurrent(requestedAt) && screen.pendingKey == profile.storageKey) {
                    // Clearing pendingKey first makes a later task with the same key fail the
                    // check, so the refresh is scheduled once.
                    screen.pendingKey = null
                    screen.scheduleRefresh(reconcileMutation(context, profile))
                }
            }
            1 -> {
                if (screen.isCurrent(requestedAt) && screen.pendingKey == profile.storageKey) {
                    screen.pendingKey = null
                    screen.scheduleRefresh(reconcileMutation(context, profile))
                }
            }
            else -> {
                if (screen.isCurrent(requestedAt) && screen.pendingKey == profile.storageKey) {
                    screen.pendingKey = null
                    screen.scheduleRefresh(reconcileMutation(context, profile))
                }
            }
        }
    }
}
