package com.talmevex.adsdk.api.base;

/** Stand-in for the in-tree ad SDK's ad loader (the rest of the SDK is not served): loads an ad for a slot. */
public interface AdLoader<T extends AdSlot> {
    void loadAd(T slot);
}
