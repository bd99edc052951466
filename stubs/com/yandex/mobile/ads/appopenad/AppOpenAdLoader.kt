package com.yandex.mobile.ads.appopenad

import android.content.Context
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.unavailable

/** Stand-in for the Yandex ads SDK's app open loader (not served, not rebuilt): a load reports that it failed. */
class AppOpenAdLoader(context: Context) {
    fun loadAd(request: AdRequest, listener: AppOpenAdLoadListener) {
        listener.onAdFailedToLoad(unavailable())
    }
}
