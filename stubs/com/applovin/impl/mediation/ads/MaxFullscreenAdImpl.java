package com.applovin.impl.mediation.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class MaxFullscreenAdImpl {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void r(MaxFullscreenAdImpl p0, android.app.Activity p1, android.content.Context p2, com.applovin.impl.i_2 p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }

    public static void m(MaxFullscreenAdImpl p0, String p1, String p2, android.app.Activity p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }

    public static class b_2 {
        public static void b(b_2 p0, com.applovin.impl.g3_2 p1, com.applovin.mediation.MaxAd p2) {
            recorded.add(java.util.Arrays.asList(p0, p1, p2));
        }

        public static void a(b_2 p0, String p1, com.applovin.mediation.MaxError p2) {
            recorded.add(java.util.Arrays.asList(p0, p1, p2));
        }
    }
}
