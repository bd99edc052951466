package com.google.android.gms.internal.measurement;

/** Stand-in for a shrunk measurement class under a name no jar has (not served): a measurement client. */
public class s0_2 {
}
