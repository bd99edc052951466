package com.mbridge.msdk.config.component.info.provider.subprovider;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class a_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void a(a_2 p0, com.mbridge.msdk.config.component.info.provider.listener.a_2 p1) {
        recorded.add(java.util.Arrays.asList(p0, p1));
    }
}
