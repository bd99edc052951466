package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a the lock, b the activity tracker. */
public class mi_2 {
    public final Object a = new Object();
    public ki_2 b;
}
