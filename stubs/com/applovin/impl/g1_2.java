package com.applovin.impl;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class g1_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void c(g1_2 p0, com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl p1, android.app.Activity p2, android.net.Uri p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }

    public static void d(g1_2 p0, com.applovin.impl.adview.a_2 p1, android.app.Activity p2, android.net.Uri p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }

    public static void b(g1_2 p0, h1_2 p1, app.util.ResponseCallback p2) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2));
    }

    public static void a(g1_2 p0, java.util.List p1, app.util.ResponseCallback p2) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2));
    }
}
