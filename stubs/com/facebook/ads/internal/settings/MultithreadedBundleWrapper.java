package com.facebook.ads.internal.settings;

/** Stand-in for the Audience Network SDK's settings bundle (an ad SDK, not served): handed on to the initialization as it is. */
public final class MultithreadedBundleWrapper {
}
