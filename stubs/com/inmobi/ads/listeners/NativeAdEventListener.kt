package com.inmobi.ads.listeners

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative

/** Stand-in for the InMobi SDK's native ad listener (not served): the ad's events, each ignored unless overridden. */
abstract class NativeAdEventListener {
    open fun onAdFullScreenDisplayed(ad: InMobiNative) {}
    open fun onAdFullScreenDismissed(ad: InMobiNative) {}
    open fun onAdImpression(ad: InMobiNative) {}
    open fun onAdClicked(ad: InMobiNative) {}
    open fun onAdLoadFailed(ad: InMobiNative, status: InMobiAdRequestStatus) {}
    open fun onAdLoadSucceeded(ad: InMobiNative, info: AdMetaInfo) {}
}
