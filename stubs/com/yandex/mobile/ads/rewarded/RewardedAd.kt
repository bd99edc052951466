package com.yandex.mobile.ads.rewarded

import android.app.Activity
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdInfo

/** Stand-in for the Yandex ads SDK's rewarded ad (not served; no ad is shown): a show reports that it failed. */
class RewardedAd(val adInfo: AdInfo) {
    private var listener: RewardedAdEventListener? = null

    fun setAdEventListener(listener: RewardedAdEventListener?) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        listener?.onAdFailedToShow(AdError("Yandex Ads is not available"))
    }
}
