package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement's flag store of one flag group under its shrunk name (no jar has it). */
public class w4_2 {
    public static final l4.Store d = new l4.Store();
}
