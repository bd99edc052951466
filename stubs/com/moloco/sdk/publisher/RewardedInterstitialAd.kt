package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's RewardedInterstitialAd (not served, not rebuilt): the ad object its create callback hands over. */
interface RewardedInterstitialAd : AdLoad {
    fun show(listener: AdShowListener?)

    fun destroy()
}
