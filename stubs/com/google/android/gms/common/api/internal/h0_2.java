package com.google.android.gms.common.api.internal;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class h0_2 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object execute(Object p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
        return null;
    }
}
