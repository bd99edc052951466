package com.applovin.mediation.nativeAds

/** Stand-in for the AppLovin MAX SDK's native ad (not served): the clicks it received. */
open class MaxNativeAd {
    @JvmField var clicks = 0
}
