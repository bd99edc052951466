package com.ironsource.adapters.inmobi.interstitial

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class InMobiInterstitialAdapter {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        /** An interstitial's load handed to the adapter (`AdLoadRunnable` kind 1). */
        @JvmStatic fun b(p0: com.inmobi.ads.InMobiInterstitial) {
            recorded.add(p0)
        }
        @JvmStatic fun a(p0: com.ironsource.adapters.inmobi.interstitial.InMobiInterstitialAdapter, p1: android.content.Context, p2: Long, p3: com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener, p4: com.ironsource.mediationsdk.adunit.adapter.utility.AdData) {
            p0.calls.add(listOf(p0, p1, p2, p3, p4))
        }
    }
}
