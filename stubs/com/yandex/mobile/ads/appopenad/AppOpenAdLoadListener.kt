package com.yandex.mobile.ads.appopenad

import com.yandex.mobile.ads.common.AdRequestError

/** Stand-in for the Yandex ads SDK's app open load listener (not served): a load's failure (and its ad, ignored unless taken). */
interface AppOpenAdLoadListener {
    fun onAdLoaded(ad: AppOpenAd) {}
    fun onAdFailedToLoad(error: AdRequestError)
}
