package com.facebook.imagepipeline.producers;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class q0_2 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object h;

    public Object m(Object p0, Object p1, Object p2) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
        return null;
    }
}
