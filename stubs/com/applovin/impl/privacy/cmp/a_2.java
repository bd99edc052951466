package com.applovin.impl.privacy.cmp;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class a_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void f(com.applovin.impl.m0_2 p0, a_2.a_3 p1, a_2 p2, com.google.android.ump.FormError p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }

    public static class a_3 {
    }
}
