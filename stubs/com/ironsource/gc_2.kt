package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class gc_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun P(p0: com.ironsource.gc_2, p1: com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData, p2: com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder) {
            p0.calls.add(listOf(p0, p1, p2))
        }
    }
}
