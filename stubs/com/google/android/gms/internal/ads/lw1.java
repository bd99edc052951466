package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of the ads SDK under a name no jar has (not served, not rebuilt): a provider of a future (zzb), which no value completes. */
public class lw1 {
    public final iv0 future = new iv0();

    public Object zzb() {
        return future;
    }
}
