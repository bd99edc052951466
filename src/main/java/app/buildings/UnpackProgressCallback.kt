/*
 * Handles a cancelled unpack by logging its reason, stage, progress and elapsed time as two
 * analytics events. A cancellation during "ad_wait" also relaunches the building flow for the
 * placement.
 */
package app.buildings

import android.os.Bundle
import android.os.SystemClock
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.SortingActivity

class UnpackProgressCallback(
    private val activity: SortingActivity,
    private val placement: String,
    private val baseParams: Bundle,
    private val completedEvent: String,
    private val cancelledEvent: String,
    private val startTime: Long
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        val cancelledValue = value as CancellationInfo
        // Progress of 90 or more is reported as "unpack" whatever the stage; for example, 95 with
        // stage "download" is logged as "unpack".
        val stage = if (cancelledValue.progress >= 90) "unpack" else cancelledValue.stage
        if (cancelledValue.stage == "ad_wait") {
            BuildingFlowLauncher.launchInScope(activity.applicationContext, placement)
        }
        // The bundle is copied so the shared baseParams are left unchanged.
        val completedParams = Bundle(baseParams).apply {
            putString("reason", cancelledValue.reason)
            putString("stage", stage)
            putInt("progress", cancelledValue.progress)
            // startTime must come from elapsedRealtime too, or the duration is meaningless.
            putLong("duration_ms", SystemClock.elapsedRealtime() - startTime)
            putString("renderer_presented", "false")
        }
        AppSingleton.analytics.logAnalyticsEvent(completedParams, completedEvent)
        // The second event repeats the parameters and adds status "cancelled".
        AppSingleton.analytics.logAnalyticsEvent(Bundle(completedParams).apply { putString("status", "cancelled") }, cancelledEvent)
        return Unit
    }
}
