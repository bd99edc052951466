package com.applovin.mediation.nativeAds

import android.view.View

/** Stand-in for the AppLovin MAX SDK's native ad view (not served): a click on a view of the ad counts as the ad's click. */
class MaxNativeAdView {
    companion object {
        @JvmStatic fun b(ad: MaxNativeAd, view: View) {
            ad.clicks++
        }
    }
}
