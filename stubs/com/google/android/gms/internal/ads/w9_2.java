package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class w9_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static long a(Object p0) {
        recorded.add(java.util.Arrays.asList((Object) p0));
        return 0L;
    }
}
