package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk Play services ads interface under a name no jar has: a value with a size. */
public interface e3_2 {
    int zza();
}
