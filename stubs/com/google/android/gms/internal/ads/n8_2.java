package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has, not rebuilt): h its owner; what it was handed is recorded. */
public class n8_2 {
    public Object h;
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object zza(Object p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
        return null;
    }

    public Object zzb(Object p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
        return null;
    }
}
