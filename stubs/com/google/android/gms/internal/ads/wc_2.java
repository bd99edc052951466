package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's exception for a program stopped by its host (a shrunk name no jar has). */
public class wc_2 extends Exception {
}
