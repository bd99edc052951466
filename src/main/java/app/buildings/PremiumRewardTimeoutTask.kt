/*
 * Polls every 250 ms on the ads main handler while the cancelled flag stays true. Once a premium
 * rewarded ad is loaded, it closes the loading dialog and shows the ad. If the deadline passes or
 * the activity is finishing or destroyed first, it hands off to finishWaiting with "load_timeout".
 */
package app.buildings

import android.app.Activity
import com.talderex.buildingsformcpe.AdsSingleton
import com.talderex.buildingsformcpe.RewardedResultListener
import java.util.concurrent.atomic.AtomicBoolean

class PremiumRewardTimeoutTask(
    private val cancelled: AtomicBoolean,
    private val activity: Activity,
    private val listener: RewardedResultListener,
    private val deadline: Long,
    private val requestId: Int
) : Runnable {
    override fun run() {
        // A false flag means the wait has already ended, so polling stops without showing
        // anything.
        if (!cancelled.get()) return

        if (AdsSingleton.findLoadedPremiumFeaturesRewardedSlot() != null) {
            // Only the caller that clears the flag shows the ad.
            if (cancelled.compareAndSet(true, false)) {
                AdsSingleton.dismissRewardLoadingDialog(activity)
                AdsSingleton.showPremiumFeaturesRewardedAd(activity, listener)
            }
            return
        }

        // Reposts itself only while time remains and the activity is still usable.
        if (System.currentTimeMillis() < deadline &&
            !activity.isFinishing &&
            !activity.isDestroyed
        ) {
            AdsSingleton.mainHandler.postDelayed(this, 250L)
            return
        }

        AdsSingleton.finishWaiting(
            cancelled,
            activity,
            listener,
            requestId,
            "load_timeout"
        )
    }
}
