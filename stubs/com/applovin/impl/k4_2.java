package com.applovin.impl;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class k4_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void f(k4_2 p0, android.view.View p1, java.util.List p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
    }

    public static void a(k4_2 p0, String p1, Runnable p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
    }
}
