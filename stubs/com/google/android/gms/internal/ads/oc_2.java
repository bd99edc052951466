package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's empty program (a shrunk name no jar has). */
public final class oc_2 {
    public static final oc_2 b = new oc_2();
    public final byte[] bytes = new byte[0];
}
