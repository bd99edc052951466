package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's exception for a position before the program (a shrunk name no jar has). */
public class rc_2 extends Exception {
}
