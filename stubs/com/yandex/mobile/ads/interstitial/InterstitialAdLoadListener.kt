package com.yandex.mobile.ads.interstitial

import com.yandex.mobile.ads.common.AdRequestError

/** Stand-in for the Yandex ads SDK's interstitial load listener (not served). */
interface InterstitialAdLoadListener {
    fun onAdLoaded(ad: InterstitialAd)
    fun onAdFailedToLoad(error: AdRequestError)
}
