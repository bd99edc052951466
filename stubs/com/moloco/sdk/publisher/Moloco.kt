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

    /** The SDK's start (the network is not reached): it reports that it failed. */
    @JvmStatic
    fun initialize(params: com.moloco.sdk.publisher.init.MolocoInitParams, listener: MolocoInitializationListener?) {
        listener?.onMolocoInitializationStatus(MolocoInitStatus(Initialization.FAILURE, "Moloco is not available"))
    }

    @JvmStatic
    fun getBidToken(mediationInfo: MediationInfo?, context: android.content.Context, listener: MolocoBidTokenListener) =
        getBidToken(context, listener)

    /** The create calls of the network's adapters: a fullscreen or banner placeholder for any ad unit; no native ads. */
    @JvmStatic
    fun createInterstitial(mediationInfo: MediationInfo?, adUnitId: String, watermark: String?, callback: (Any?, Any?) -> Any?) {
        callback(PlaceholderRewardedAd(adUnitId), null)
    }

    @JvmStatic
    fun createRewardedInterstitial(mediationInfo: MediationInfo?, adUnitId: String, watermark: String?, callback: (Any?, Any?) -> Any?) {
        callback(PlaceholderRewardedAd(adUnitId), null)
    }

    @JvmStatic
    fun createMolocoBanner(mediationInfo: MediationInfo?, adUnitId: String, size: BannerAdSize, watermark: String?, callback: (Any?, Any?) -> Any?) {
        callback(Banner(com.velvovik.internal.services.Logger2.instance.getApplication()), null)
    }

    @JvmStatic
    fun createNativeAd(mediationInfo: MediationInfo?, adUnitId: String, watermark: String?, callback: (Any?, Any?) -> Any?) {
        callback(null, MolocoAdError.AdCreateError.UNABLE_TO_CREATE_AD)
    }

    @JvmStatic
    fun getBidToken(context: android.content.Context, listener: MolocoBidTokenListener) {
        // The SDK is not initialized in this app, so no token can be made.
        listener.onBidTokenResult("", MolocoAdError.ErrorType.SDK_INIT_ERROR)
    }

    private class PlaceholderRewardedAd(private val adUnitId: String) : RewardedInterstitialAd, InterstitialAd {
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
