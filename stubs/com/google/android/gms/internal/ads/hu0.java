package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's offline signals uploader (a shrunk name no jar has): its context, logger and version. */
public class hu0 {
    public Object d;
    public Object e;
    public Object f;
}
