package com.applovin.mediation.nativeAds.adPlacer

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class MaxAdPlacer {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun a(p0: MaxAdPlacer, p1: Int) {
            p0.calls.add(p1)
        }
        @JvmStatic fun b(p0: MaxAdPlacer, p1: Int, p2: Collection<*>?) {
            p0.calls.add(listOf(p1, p2))
        }
    }
}
