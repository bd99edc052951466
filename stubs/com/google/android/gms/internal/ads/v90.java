package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class v90 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public v80 zza() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
