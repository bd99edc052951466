package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has, not rebuilt): an ad request; what it was handed is recorded. */
public class a10 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object zza_4(Object p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
        return null;
    }
}
