package com.applovin.mediation

/** Stand-in for the AppLovin MAX SDK's ad (not served): its ad unit. */
interface MaxAd {
    val adUnitId: String
}
