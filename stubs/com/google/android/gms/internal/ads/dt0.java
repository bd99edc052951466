package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): e its listener. */
public class dt0 {
    public yo0 e = new yo0();
}
