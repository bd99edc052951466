package com.inmobi.ads.listeners

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial

/** Stand-in for the InMobi SDK's interstitial listener (not served): the ad's events, each ignored unless overridden. */
abstract class InterstitialAdEventListener {
    open fun onAdClicked(ad: Any, params: Map<*, *>) {}
    open fun onAdDismissed(ad: InMobiInterstitial) {}
    open fun onAdDisplayFailed(ad: InMobiInterstitial) {}
    open fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {}
    open fun onAdFetchFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {}
    open fun onAdFetchSuccessful(ad: Any, info: AdMetaInfo) {}
    open fun onAdImpression(ad: Any) {}
    open fun onAdLoadFailed(ad: Any, status: InMobiAdRequestStatus) {}
    open fun onAdLoadSucceeded(ad: Any, info: AdMetaInfo) {}
    open fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: Map<*, *>) {}
}
