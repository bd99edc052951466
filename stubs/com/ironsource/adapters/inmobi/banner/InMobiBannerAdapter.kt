package com.ironsource.adapters.inmobi.banner

/** Stand-in for ironSource's InMobi banner adapter under its shrunk names (not served, not rebuilt): a banner's load handed to it is recorded. */
open class InMobiBannerAdapter {
    companion object {
        @JvmField val recorded = ArrayList<Any?>()

        @JvmStatic fun b(p0: com.inmobi.ads.InMobiBanner) {
            recorded.add(p0)
        }
    }
}
