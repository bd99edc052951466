package com.yandex.mobile.ads.rewarded

import android.content.Context
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.unavailable

/** Stand-in for the Yandex ads SDK's rewarded loader (not served, not rebuilt): a load reports that it failed. */
class RewardedAdLoader(context: Context) {
    fun loadAd(request: AdRequest, listener: RewardedAdLoadListener) {
        listener.onAdFailedToLoad(unavailable())
    }
}
