package com.talmevex.adsdk.api.reward;

import com.talmevex.adsdk.api.base.Ad;

/** Stand-in for the in-tree ad SDK's rewarded ad (the rest of the SDK is not served): shown full screen. */
public interface RwdAd extends Ad {
    void show();
}
