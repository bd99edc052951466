package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's fullscreen ad (not served, not rebuilt): loaded, shown with its listener, destroyed. */
interface FullscreenAd : AdLoad, Destroyable {
    fun show(listener: AdShowListener?)
}

/** Stand-in for the Moloco SDK's releasable ad object. */
interface Destroyable {
    fun destroy()
}

/** Stand-in for the Moloco SDK's banner show callbacks (not served). */
interface BannerAdShowListener : AdShowListener

/** Stand-in for the Moloco SDK's rewarded show callbacks (not served): the video's start and end and the reward too. */
interface RewardedInterstitialAdShowListener : AdShowListener {
    fun onRewardedVideoStarted(molocoAd: MolocoAd)
    fun onRewardedVideoCompleted(molocoAd: MolocoAd)
    fun onUserRewarded(molocoAd: MolocoAd)
}

/** Stand-in for the Moloco SDK's banner sizes (not served). */
sealed class BannerAdSize {
    object Standard : BannerAdSize()
    object MREC : BannerAdSize()
    object Tablet : BannerAdSize()
    class InlineAdaptive(val width: Int) : BannerAdSize()
    class AnchoredAdaptive(val width: Int) : BannerAdSize()
}

/**
 * Stand-in for the Moloco SDK's banner view (not served, not rebuilt): it loads from a bid response that is not
 * empty and shows nothing; its show listener is kept.
 */
class Banner(context: android.content.Context) : android.widget.FrameLayout(context), AdLoad, Destroyable {
    override var isLoaded = false
    var adShowListener: BannerAdShowListener? = null

    override fun load(bidResponse: String, listener: AdLoad.Listener?) {
        isLoaded = bidResponse.isNotEmpty()
        if (isLoaded) listener?.onAdLoadSuccess(MolocoAd("Moloco", ""))
        else listener?.onAdLoadFailed(MolocoAdError(MolocoAdError.ErrorType.AD_LOAD_FAILED, "empty bid response"))
    }

    override fun destroy() {
        isLoaded = false
        adShowListener = null
    }
}
