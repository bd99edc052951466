package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's protobuf internals under a shrunk name no jar has): bytes, d the empty ones. */
public class rr1 extends pr1 {
    public static final pr1 d = new rr1(new byte[0]);
    public final byte[] bytes;

    public rr1(byte[] bytes) { this.bytes = bytes; }
}
