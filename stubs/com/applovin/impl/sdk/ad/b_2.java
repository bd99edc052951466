package com.applovin.impl.sdk.ad;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class b_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object z(Object p0, Object p1, Object p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
        return null;
    }

    public static Object A(e_2 p0, com.applovin.impl.m5_2 p1) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }
}
