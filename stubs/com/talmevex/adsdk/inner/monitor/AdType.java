package com.talmevex.adsdk.inner.monitor;

/** Stand-in for the in-tree ad SDK's HTML ad placement kind (the rest of the SDK is not served): a banner in the app's layout or a full-screen interstitial. */
public enum AdType { BANNER, INTERSTITIAL }
