package com.yandex.mobile.ads.common

/** Stand-in for the Yandex ads SDK's request (not served): the unit, bidding data, theme and targeting set. */
class AdRequest private constructor(
    val adUnitId: String,
    val biddingData: String?,
    val preferredTheme: AdTheme?,
    val targeting: AdTargeting?
) {
    class Builder(private val adUnitId: String) {
        private var biddingData: String? = null
        private var preferredTheme: AdTheme? = null
        private var targeting: AdTargeting? = null

        fun setBiddingData(data: String) = apply { biddingData = data }

        fun setPreferredTheme(theme: AdTheme) = apply { preferredTheme = theme }

        fun setTargeting(targeting: AdTargeting) = apply { this.targeting = targeting }

        fun build() = AdRequest(adUnitId, biddingData, preferredTheme, targeting)
    }
}
