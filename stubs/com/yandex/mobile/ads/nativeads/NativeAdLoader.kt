package com.yandex.mobile.ads.nativeads

import android.content.Context
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.unavailable

/** Stand-in for the Yandex ads SDK's native loader (not served, not rebuilt): a load reports that it failed. */
class NativeAdLoader(context: Context) {
    fun loadAd(request: AdRequest, listener: NativeAdLoadListener) {
        listener.onAdFailedToLoad(unavailable())
    }
}
