package com.applovin.mediation.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.sdk.AppLovinSdkUtils

/** Part of the AppLovin MAX SDK's stand-in (an ad service, not rebuilt): the plain placeholder ad it serves, from AppLovin itself, with no revenue. */
class PlaceholderAd @JvmOverloads constructor(
    override val adUnitId: String,
    override val format: MaxAdFormat,
    override val networkPlacement: String = adUnitId,
    override val nativeAd: MaxNativeAd? = null,
) : MaxAd {
    override val size = AppLovinSdkUtils.Size.ZERO
    override val revenue = 0.0
    override val revenuePrecision: String? = null
    override val networkName = "AppLovin"
    override val creativeId: String? = null
    override val waterfall: MaxAdWaterfallInfo? = null
}
