package com.startapp.sdk.ads.banner.bannerstandard

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class BannerStandard {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun d(p0: BannerStandard, p1: com.startapp.sdk.internal.l7_2?, p2: Int) {
            p0.calls.add(listOf(p1, p2))
        }
    }
}
