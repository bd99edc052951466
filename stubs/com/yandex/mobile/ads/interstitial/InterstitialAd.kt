package com.yandex.mobile.ads.interstitial

import android.app.Activity
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdInfo

/** Stand-in for the Yandex ads SDK's interstitial (not served; no ad is shown): a show reports that it failed. */
class InterstitialAd(val adInfo: AdInfo) {
    private var listener: InterstitialAdEventListener? = null

    fun setAdEventListener(listener: InterstitialAdEventListener?) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        listener?.onAdFailedToShow(AdError("Yandex Ads is not available"))
    }
}
