package com.startapp.sdk.internal;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class a0_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void a(android.content.Context p0, com.startapp.sdk.adsbase.adlisteners.AdEventListener p1, com.startapp.sdk.adsbase.Ad p2, String p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }
}
