package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a signal task, b its service. */
public class s1_2 {
    public tx1 b = new tx1();
}
