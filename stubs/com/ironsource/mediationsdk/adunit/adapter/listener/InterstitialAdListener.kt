package com.ironsource.mediationsdk.adunit.adapter.listener

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): the ironSource interstitial listener. */
interface InterstitialAdListener {
}
