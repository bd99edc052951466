package com.vungle.ads.internal.load;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class k {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object a(Object p0, Object p1) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }

    public static void a(l_2 p0, com.vungle.ads.internal.model.j3_2 p1, com.vungle.ads.internal.network.o_2 p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
    }
}
