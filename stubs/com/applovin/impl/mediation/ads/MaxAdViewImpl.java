package com.applovin.impl.mediation.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class MaxAdViewImpl {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void l(MaxAdViewImpl p0, a_2.a_3 p1, com.applovin.impl.i_2 p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
    }
}
