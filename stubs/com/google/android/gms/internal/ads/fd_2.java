package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's exception for a value of the wrong kind (a shrunk name no jar has). */
public class fd_2 extends Exception {
}
