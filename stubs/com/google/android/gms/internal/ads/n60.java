package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class n60 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public n60() {
    }

    public n60(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2, (Object) p3, (Object) p4, (Object) p5));
    }
}
