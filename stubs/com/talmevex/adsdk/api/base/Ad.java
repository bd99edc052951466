package com.talmevex.adsdk.api.base;

/** Stand-in for the in-tree ad SDK's public ad type (the rest of the SDK is not served). */
public interface Ad {
}
