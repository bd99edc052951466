package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class bz0 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object zze() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public Object zzg() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
