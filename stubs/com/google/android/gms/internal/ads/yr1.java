package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class yr1 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object c1(Object p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
        return null;
    }
}
