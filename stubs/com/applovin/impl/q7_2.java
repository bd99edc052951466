package com.applovin.impl;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class q7_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void b(com.applovin.impl.sdk.l_2 p0, String p1, com.applovin.impl.sdk.ad.b_2 p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
    }
}
