package com.yandex.mobile.ads.nativeads

import com.yandex.mobile.ads.common.AdRequestError

/** Stand-in for the Yandex ads SDK's native load listener (not served). */
interface NativeAdLoadListener {
    fun onAdLoaded(ad: NativeAd)
    fun onAdFailedToLoad(error: AdRequestError)
}
