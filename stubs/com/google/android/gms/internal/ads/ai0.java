package com.google.android.gms.internal.ads;

/** Stand-in (Play services internals under a shrunk name no jar has): a type that gives one integer code. */
public interface ai0 {
    int zza();
}
