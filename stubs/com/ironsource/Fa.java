package com.ironsource;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class Fa {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void b(Fa p0, L2 p1, f3_2 p2, Long p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }
}
