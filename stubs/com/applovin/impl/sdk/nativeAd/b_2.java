package com.applovin.impl.sdk.nativeAd;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class b_2 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();
    public Object b;
    public Object c;
    public Object d;
    public Object h;
    public Object i;
    public Object j;

    public Object d() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public static Object e(Object p0, Object p1) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }
}
