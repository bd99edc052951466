package com.yandex.mobile.ads.nativeads

import com.yandex.mobile.ads.common.ImpressionData

/** Stand-in for the Yandex ads SDK's native ad listener (not served): the ad's events. */
interface NativeAdEventListener {
    fun onAdClicked()
    fun onImpression(data: ImpressionData?)
    fun onLeftApplication() {}
    fun onReturnedToApplication() {}
}
