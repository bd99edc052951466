package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class ue0 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public ue0() {
    }

    public ue0(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2, (Object) p3, (Object) p4, (Object) p5, (Object) p6, (Object) p7));
    }
}
