package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a message to the signal dispatcher; kind 10 an exchange;
 * what a hands it is recorded. */
public class rs0 {
    public final Object message;
    public final int kind;
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public rs0() { this(null, 0); }

    public rs0(Object message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    /** Records the request and answers it at once with no ad. */
    public com.google.common.util.concurrent.ListenableFuture a(Object p0, Object p1, Object p2) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
        return com.google.common.util.concurrent.Futures.immediateFuture(null);
    }
}
