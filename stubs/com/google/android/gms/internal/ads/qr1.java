package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's protobuf internals under a shrunk name no jar has): an output of bytes; d what was written. */
public class qr1 extends java.io.ByteArrayOutputStream {
    public rr1 d() { return new rr1(toByteArray()); }
}
