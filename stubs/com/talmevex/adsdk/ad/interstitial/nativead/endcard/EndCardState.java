package com.talmevex.adsdk.ad.interstitial.nativead.endcard;

/** Stand-in for the in-tree ad SDK's end card state (the rest of the SDK is not served): whether the end card was shown. */
public final class EndCardState {
    public boolean shown;
}
