package com.talmevex.adsdk.api.interstitial;

import com.talmevex.adsdk.api.base.Ad;

/** Stand-in for the in-tree ad SDK's interstitial ad (the rest of the SDK is not served): shown full screen. */
public interface InstlAd extends Ad {
    void show();
}
