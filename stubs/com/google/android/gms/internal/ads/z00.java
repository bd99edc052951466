package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has, not rebuilt): an ad response; what it was asked is recorded. */
public class z00 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object zza_3() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
