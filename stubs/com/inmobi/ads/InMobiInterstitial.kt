package com.inmobi.ads

/** Stand-in for the InMobi SDK's interstitial (not served; no ad is shown): its preload counts the loads asked for. */
class InMobiInterstitial {
    @JvmField val preloadManager = PreloadManager()

    fun getPreloadManager(): PreloadManager = preloadManager
}
