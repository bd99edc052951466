package com.yandex.mobile.ads.appopenad

import android.app.Activity
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdInfo

/** Stand-in for the Yandex ads SDK's app open ad (not served; no ad is shown): a show reports that it failed. */
class AppOpenAd(val adInfo: AdInfo) {
    private var listener: AppOpenAdEventListener? = null

    fun setAdEventListener(listener: AppOpenAdEventListener?) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        listener?.onAdFailedToShow(AdError("Yandex Ads is not available"))
    }
}
