package com.yandex.mobile.ads.interstitial

import android.content.Context
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.unavailable

/** Stand-in for the Yandex ads SDK's interstitial loader (not served, not rebuilt): a load reports that it failed. */
class InterstitialAdLoader(context: Context) {
    fun loadAd(request: AdRequest, listener: InterstitialAdLoadListener) {
        listener.onAdFailedToLoad(unavailable())
    }
}
