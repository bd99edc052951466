package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's set of step results a program may recover from (a shrunk name no jar has). */
public final class gc_2 {
    public static final eb1 a = new eb1();
}
