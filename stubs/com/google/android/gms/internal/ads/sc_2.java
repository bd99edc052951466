package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's exception for a read past the program's end (a shrunk name no jar has). */
public class sc_2 extends Exception {
}
