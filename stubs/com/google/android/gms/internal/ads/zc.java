package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's exception for a program that cannot start (a shrunk name no jar has). */
public class zc extends Exception {
}
