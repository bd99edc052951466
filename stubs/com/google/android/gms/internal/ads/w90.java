package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): f its uploader, h its owner. */
public class w90 {
    public Object f;
    public Object h;
}
