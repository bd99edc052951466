package com.applovin.impl;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class i2_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void a(i2_2 p0, String p1, h2_2 p2, org.json.JSONObject p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }

    public static void b(i2_2 p0, h2_2 p1, java.util.List p2) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2));
    }
}
