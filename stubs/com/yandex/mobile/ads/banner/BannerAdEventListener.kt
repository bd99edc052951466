package com.yandex.mobile.ads.banner

import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

/** Stand-in for the Yandex ads SDK's banner listener (not served): the banner's events. */
interface BannerAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(error: AdRequestError)
    fun onAdClicked()
    fun onImpression(impressionData: ImpressionData?)
    fun onLeftApplication() {}
    fun onReturnedToApplication() {}
}
