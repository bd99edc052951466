package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a video player adapter, i its listener. */
public class x10 {
    public m10 i;
}
