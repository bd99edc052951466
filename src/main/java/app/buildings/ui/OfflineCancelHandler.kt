/*
 * Logs a cancelled offline building load. invoke reads the CancellationInfo it is given, logs its
 * reason, stage and progress under startEvent, then logs a copy with status "cancelled" under
 * cancelEvent.
 */
package app.buildings.ui

import android.os.Bundle
import android.os.SystemClock
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOffline
import com.talderex.buildingsformcpe.SortingActivity
import app.buildings.BuildingTaskManager
import app.buildings.CancellationInfo
import kotlinx.coroutines.launch

class OfflineCancelHandler(
    fragment: OfflineBuildingsFragment,
    private val activity: SortingActivity,
    private val offline: BuildingOffline,
    private val category: String,
    private val buildingId: String,
    private val sessionId: String,
    private val startEvent: String,
    private val cancelEvent: String,
    private val startTimeMs: Long,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The unchecked cast throws ClassCastException for any value that is not a
        // CancellationInfo, null included.
        val cancellation = value as CancellationInfo
        val stage = cancellation.stage
        if (stage == "ad_wait") {
            // Only a cancel during the "ad_wait" stage notifies BuildingTaskManager. It is launched on
            // its scope and not awaited before logging.
            BuildingTaskManager.scope.launch { BuildingTaskManager.onAdWaitCancelled(activity, buildingId) }
        }
        val baseParams =
            OfflineBuildingsFragment.buildArguments(activity, offline, category, buildingId, sessionId)
        baseParams.putString("reason", cancellation.reason)
        baseParams.putString("stage", stage)
        baseParams.putInt("progress", cancellation.progress)
        // Example: a cancel three seconds after startTimeMs gives duration_ms 3000.
        baseParams.putLong("duration_ms", SystemClock.elapsedRealtime() - startTimeMs)
        baseParams.putString("renderer_presented", "false")
        val analytics = AppSingleton.analytics
        analytics.logAnalyticsEvent(baseParams, startEvent)
        // Copying keeps the status key out of baseParams, so only the second event carries it.
        val endParams = Bundle(baseParams)
        endParams.putString("status", "cancelled")
        analytics.logAnalyticsEvent(endParams, cancelEvent)
    }
}
