package com.google.android.gms.common.api.internal;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class d0_2 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public d0_2() {
    }

    public d0_2(Object p0, int p1, int p2) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
    }
}
