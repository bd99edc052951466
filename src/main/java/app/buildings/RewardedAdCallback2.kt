/*
 * Handles ad SDK callbacks for the rewarded_ad_free placement. Two completion paths restore the
 * screen's rewarded callback and finish through AdsSingleton: one passes the recorded reward flag,
 * and the show-failure path passes false. An unavailable-ad path only sends an event named from
 * the error code. Another path logs the show event and the impression price.
 */
package app.buildings

import android.app.Activity

import com.talderex.buildingsformcpe.AdsSingleton
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.RewardedResultListener

import java.util.concurrent.atomic.AtomicBoolean

class RewardedAdCallback2(
    val activity: Activity,
    val adScreen: com.velvovik.sdk.screen.b_2,
    val completed: AtomicBoolean,
    val listener: RewardedResultListener,
    val rewardEarned: AtomicBoolean,
) : com.velvovik.sdk.screen.d_2(0) {
    override fun b(ad: com.velvovik.sdk.a_2) {
        AdsSingleton.restoreRewardedCallback(adScreen, "rewarded_ad_free")
        // rewardEarned is read at this call, so only a reward set before it counts.
        AdsSingleton.`showRewardedAd$finish`(completed, listener, rewardEarned.get())
    }

    override fun c(format: Int, error: gb.a_2) {
        AdsSingleton.sendRewardUnavailableEvent(activity, "rewarded_ad_free", AdsSingleton.getEventNameByCode(error.a), error.a)
    }

    override fun d(format: Int, error: gb.a_2) {
        AdsSingleton.sendRewardUnavailableEvent(activity, "rewarded_ad_free", "show_failed", error.a)
        AdsSingleton.restoreRewardedCallback(adScreen, "rewarded_ad_free")
        AdsSingleton.`showRewardedAd$finish`(completed, listener, false)
    }

    override fun e(ad: com.velvovik.sdk.a_2) = Unit

    override fun f(ad: com.velvovik.sdk.a_2) {
        AppSingleton.telemetry.logAnalyticsEvent(AdsSingleton.createRewardParams(activity), "cas_reward_ad_show")
        AdsSingleton.logRewardedImpressionPrice(ad, "rewarded_ad_free")
    }
}
