package com.talmevex.adsdk.api.base;

import com.talmevex.adsdk.Talmevex;

/**
 * Stand-in for what the in-tree ad SDK's format loaders share (the rest of the SDK's public API is not served; no
 * ad server is rebuilt): a load of a placement fails, "SDK not initialized" before the SDK starts, else no fill.
 */
public abstract class FormatLoader {
    @SuppressWarnings("rawtypes")
    public final AdLoadCallback callback;
    public String placementId;

    @SuppressWarnings("rawtypes")
    protected FormatLoader(AdLoadCallback callback) {
        this.callback = callback;
    }

    protected void load(String placementId) {
        this.placementId = placementId;
        if (callback == null) return;
        callback.onError(Talmevex.isInitialized() ? new AdError(204, AdError.getMessage(204)) : new AdError(700, "SDK not initialized"));
    }
}
