package com.facebook.ads.internal.dynamicloading;

/** Stand-in for the Audience Network SDK's loaded implementation (an ad SDK, not served): no dex is loaded in this build. */
public interface DynamicLoader {
}
