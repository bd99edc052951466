package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's exception for a stack slot that is not there (a shrunk name no jar has). */
public class yc_2 extends Exception {
}
