package com.applovin.impl;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class u5_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void e(u5_2 p0, i5_2 p1, h5_2.a_2 p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
    }
}
