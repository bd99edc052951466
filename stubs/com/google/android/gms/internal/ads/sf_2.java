package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class sf_2 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public sf_2() {
    }

    public sf_2(Object p0, int p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
    }
}
