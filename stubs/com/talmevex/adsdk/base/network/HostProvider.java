package com.talmevex.adsdk.base.network;

/** Stand-in for the in-tree ad SDK's request host (the rest of the SDK is not served): the main, fallback and preferred hosts. */
public interface HostProvider {
    String getHostUrl();

    String getFallbackHost();

    String getPreHost();
}
