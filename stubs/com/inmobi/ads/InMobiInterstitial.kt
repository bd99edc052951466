package com.inmobi.ads

/**
 * Stand-in for the InMobi SDK's interstitial (not served; no ad is shown): its preload counts the loads asked for; it
 * is never ready. Made for a placement with its listener, a load (from a bid's markup or not) reports that it failed
 * (the network is not reached); its extras are kept.
 */
class InMobiInterstitial() {
    @JvmField var placementId = 0L
    @JvmField var listener: com.inmobi.ads.listeners.InterstitialAdEventListener? = null
    @JvmField var extras: Map<String, String>? = null

    constructor(context: android.content.Context, placementId: Long, listener: com.inmobi.ads.listeners.InterstitialAdEventListener) : this() {
        this.placementId = placementId
        this.listener = listener
    }

    fun setExtras(extras: Map<String, String>?) {
        this.extras = extras
    }

    fun load() {
        listener?.onAdLoadFailed(this, InMobiAdRequestStatus("Network not reached"))
    }

    fun load(markup: ByteArray) = load()

    @JvmField val preloadManager = PreloadManager()

    fun getPreloadManager(): PreloadManager = preloadManager

    /** No ad is fetched without the network. */
    fun isReady(): Boolean = false

    fun show() {
    }
}
