package com.yandex.mobile.ads.banner

import android.content.Context
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.AdInfo
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.unavailable

/** Stand-in for the Yandex ads SDK's banner view (not served, not rebuilt): an empty frame whose load reports that it failed. */
class BannerAdView(context: Context) : FrameLayout(context) {
    private var listener: BannerAdEventListener? = null
    var adSize: BannerAdSize? = null
    val adInfo: AdInfo? = null

    fun setBannerAdEventListener(listener: BannerAdEventListener?) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        listener?.onAdFailedToLoad(unavailable())
    }

    fun destroy() {
        listener = null
    }
}
