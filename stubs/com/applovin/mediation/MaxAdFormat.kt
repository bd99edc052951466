package com.applovin.mediation

/** Stand-in for the AppLovin MAX SDK's ad format (an ad service, not rebuilt): the formats by name. */
class MaxAdFormat private constructor(val label: String) {
    override fun toString() = label

    companion object {
        @JvmField val BANNER = MaxAdFormat("BANNER")
        @JvmField val LEADER = MaxAdFormat("LEADER")
        @JvmField val MREC = MaxAdFormat("MREC")
        @JvmField val APP_OPEN = MaxAdFormat("APP_OPEN")
        @JvmField val INTERSTITIAL = MaxAdFormat("INTER")
        @JvmField val REWARDED = MaxAdFormat("REWARDED")
        @JvmField val NATIVE = MaxAdFormat("NATIVE")
    }
}
