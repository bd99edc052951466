package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a the main image. */
public class ie0 {
    public po_2 a;
}
