package com.talmevex.adsdk.base.config;

/** Stand-in for the in-tree ad SDK's network settings (the rest of the SDK is not served): how many requests run at once, from the thread settings. */
public final class NetworkAdapter {
    public final BaseLayer threadConfig;

    public NetworkAdapter(BaseLayer threadConfig) {
        this.threadConfig = threadConfig;
    }
}
