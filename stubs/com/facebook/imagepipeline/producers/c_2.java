package com.facebook.imagepipeline.producers;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class c_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public static Object a(int p0) {
        recorded.add(java.util.Arrays.asList((Object) p0));
        return null;
    }

    public Object e(Object p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
        return null;
    }

    public Object g(int p0, Object p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }
}
