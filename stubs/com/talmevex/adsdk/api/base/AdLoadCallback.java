package com.talmevex.adsdk.api.base;

/** Stand-in for the in-tree ad SDK's load callback (the rest of the SDK is not served): the loaded ad, or the failure. */
public interface AdLoadCallback<T extends Ad> {
    void onAdLoaded(T ad);

    void onError(AdError error);
}
