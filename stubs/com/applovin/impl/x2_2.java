package com.applovin.impl;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class x2_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void q(com.applovin.adview.AppLovinAdViewEventListener p0, com.applovin.sdk.AppLovinAd p1, com.applovin.adview.AppLovinAdView p2, com.applovin.adview.AppLovinAdViewDisplayErrorCode p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }

    public static void I(com.applovin.mediation.MaxAdReviewListener p0, String p1, com.applovin.mediation.MaxAd p2) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2));
    }
}
