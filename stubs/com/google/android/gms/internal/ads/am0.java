package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): an ad's video state: f the visibility tracker, d the listener. */
public class am0 {
    public iy0 f;
    public g30 d;
}
