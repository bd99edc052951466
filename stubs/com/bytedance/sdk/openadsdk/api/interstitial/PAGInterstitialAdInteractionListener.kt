package com.bytedance.sdk.openadsdk.api.interstitial

/** Stand-in for the Pangle SDK's interstitial ad listener (an ad service, not rebuilt). */
interface PAGInterstitialAdInteractionListener {
    fun onAdShowed()

    fun onAdClicked()

    fun onAdDismissed()
}
