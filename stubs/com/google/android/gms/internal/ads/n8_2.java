package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): h its owner. */
public class n8_2 {
    public Object h;
}
