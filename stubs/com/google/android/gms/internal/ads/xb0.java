package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of the ads SDK under a name no jar has (not served, not rebuilt): a signal collector that counts its starts. */
public class xb0 {
    public int started;

    public void zza() {
        started++;
    }
}
