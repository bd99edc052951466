package com.applovin.impl.sdk;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class o_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void a(o_2 p0, Long p1, Object p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
    }
}
