package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class n2_2 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object x(int p0, int p1, Object p2) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
        return null;
    }

    public long zzn() {
        calls.add(java.util.Collections.emptyList());
        return 0L;
    }

    public long zzo() {
        calls.add(java.util.Collections.emptyList());
        return 0L;
    }
}
