package com.mbridge.msdk.config.component.load;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class LoadCpt {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void h(LoadCpt p0, String p1, com.mbridge.msdk.config.component.load.model.a_2 p2, com.mbridge.msdk.config.component.base.b_2 p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }
}
