package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's exception for no frame left (a shrunk name no jar has). */
public class xc_2 extends Exception {
}
