package com.applovin.impl.sdk.network;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class b_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void e(b_2 p0, d_2 p1, com.applovin.sdk.AppLovinPostbackListener p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
    }
}
