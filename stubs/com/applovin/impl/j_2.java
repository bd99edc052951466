package com.applovin.impl;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class j_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void a(j_2 p0, j_2.b_2 p1, String p2, String p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }

    public static class b_2 {
    }
}
