package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class nc0 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public nc0() {
    }

    public nc0(Object p0, Object p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
    }
}
