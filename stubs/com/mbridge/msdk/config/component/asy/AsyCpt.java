package com.mbridge.msdk.config.component.asy;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class AsyCpt {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void h(AsyCpt p0, com.mbridge.msdk.config.component.base.b_2 p1) {
        recorded.add(java.util.Arrays.asList(p0, p1));
    }
}
