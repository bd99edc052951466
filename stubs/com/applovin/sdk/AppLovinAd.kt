package com.applovin.sdk

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): the AppLovin ad. */
interface AppLovinAd {
}
