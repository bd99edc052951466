package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): d the custom tab listener. */
public class ck0 {
    public xh0 d = new xh0();
}
