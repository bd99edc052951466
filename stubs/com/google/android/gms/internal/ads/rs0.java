package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class rs0 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public rs0() {
    }

    public rs0(Object p0, int p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
    }

    /** Records the request and answers it at once with no ad. */
    public com.google.common.util.concurrent.ListenableFuture a(Object p0, Object p1, Object p2) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
        return com.google.common.util.concurrent.Futures.immediateFuture(null);
    }
}
