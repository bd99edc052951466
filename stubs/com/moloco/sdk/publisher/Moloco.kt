package com.moloco.sdk.publisher

/**
 * Stand-in for the Moloco SDK's entry point (the ad network is not rebuilt): a rewarded interstitial is made for any
 * ad unit; it loads from a bid response that is not empty and shows as the network's placeholder, reporting its events.
 */
object Moloco {
    @JvmStatic
    fun createRewardedInterstitial(mediationInfo: MediationInfo?, adUnitId: String, callback: (RewardedInterstitialAd?, MolocoAdError.AdCreateError?) -> Unit) {
        callback(PlaceholderRewardedAd(adUnitId), null)
    }

    @JvmStatic
    fun getBidToken(context: android.content.Context, listener: MolocoBidTokenListener) {
        // The SDK is not initialized in this app, so no token can be made.
        listener.onBidTokenResult("", MolocoAdError.ErrorType.SDK_INIT_ERROR)
    }

    private class PlaceholderRewardedAd(private val adUnitId: String) : RewardedInterstitialAd {
        override var isLoaded = false

        override fun load(bidResponse: String, listener: AdLoad.Listener?) {
            isLoaded = bidResponse.isNotEmpty()
            if (isLoaded) listener?.onAdLoadSuccess(MolocoAd("Moloco", adUnitId))
            else listener?.onAdLoadFailed(MolocoAdError(MolocoAdError.ErrorType.AD_LOAD_FAILED, "empty bid response"))
        }

        override fun show(listener: AdShowListener?) {
            val ad = MolocoAd("Moloco", adUnitId)
            if (!isLoaded) return listener?.onAdShowFailed(MolocoAdError(MolocoAdError.ErrorType.AD_SHOW_ERROR, "not loaded")) ?: Unit
            isLoaded = false
            listener?.onAdShowSuccess(ad)
            listener?.onAdHidden(ad)
        }

        override fun destroy() {
            isLoaded = false
        }
    }
}
