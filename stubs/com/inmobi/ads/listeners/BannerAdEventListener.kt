package com.inmobi.ads.listeners

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner

/** Stand-in for the InMobi SDK's banner listener (not served): the banner's events, each ignored unless overridden. */
abstract class BannerAdEventListener {
    open fun onAdClicked(ad: InMobiBanner, params: MutableMap<Any, Any>) {}
    open fun onAdDismissed(ad: InMobiBanner) {}
    open fun onAdDisplayed(ad: InMobiBanner) {}
    open fun onAdImpression(ad: InMobiBanner) {}
    open fun onAdFetchFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {}
    open fun onAdFetchSuccessful(ad: InMobiBanner, info: AdMetaInfo) {}
    open fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {}
    open fun onAdLoadSucceeded(ad: InMobiBanner, info: AdMetaInfo) {}
}
