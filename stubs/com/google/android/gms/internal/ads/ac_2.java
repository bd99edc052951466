package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's decoding table (a shrunk name no jar has). */
public final class ac_2 {
    public static final int[] a = new int[256];
}
