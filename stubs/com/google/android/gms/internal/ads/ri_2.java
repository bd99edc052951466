package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk Play services ads class under a name no jar has: a hash with its text (b) in the hash queue. */
public final class ri_2 {
    public final long a;
    public final String b;
    public final int c;

    public ri_2(long a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
