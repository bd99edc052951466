package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): d its listener. */
public class ls0 {
    public yo0 d = new yo0();
}
