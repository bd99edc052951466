package com.velvovik.adapters.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.velvovik.mediation.CoreNativeAd

/**
 * Stand-in for the in-tree mediation SDK's AppLovin native ad (its file is missing; the SDK is not rebuilt): the MAX
 * native ad with the MAX ad it came in and its loader, which releases it when it is destroyed.
 */
class AppLovinNativeAd(
    @JvmField val nativeAd: MaxNativeAd,
    @JvmField var maxAd: MaxAd?,
    @JvmField val loader: AppLovinNativeAdLoader,
) : CoreNativeAd() {
    /** The core ad whose assets the MAX ad carried, when this SDK served it. */
    @JvmField var nativeData: CoreNativeAd? = null

    override fun destroy() {
        maxAd?.let { loader.loader.destroy(it) }
        maxAd = null
        super.destroy()
    }
}
