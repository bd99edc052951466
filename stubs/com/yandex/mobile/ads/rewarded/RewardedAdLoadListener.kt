package com.yandex.mobile.ads.rewarded

import com.yandex.mobile.ads.common.AdRequestError

/** Stand-in for the Yandex ads SDK's rewarded load listener (not served). */
interface RewardedAdLoadListener {
    fun onAdLoaded(ad: RewardedAd)
    fun onAdFailedToLoad(error: AdRequestError)
}
