package com.applovin.mediation

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.sdk.AppLovinSdkUtils

/** Stand-in for the AppLovin MAX SDK's ad (an ad service, not rebuilt): its ad unit, format, size, revenue and the network that served it. */
interface MaxAd {
    val adUnitId: String
    val format: MaxAdFormat
    val size: AppLovinSdkUtils.Size
    val revenue: Double
    val revenuePrecision: String?
    val networkName: String
    val networkPlacement: String
    val creativeId: String?
    val waterfall: MaxAdWaterfallInfo?
    val nativeAd: MaxNativeAd?
}
