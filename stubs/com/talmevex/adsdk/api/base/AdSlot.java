package com.talmevex.adsdk.api.base;

/** Stand-in for the in-tree ad SDK's ad request slot (the rest of the SDK is not served). */
public class AdSlot {
}
