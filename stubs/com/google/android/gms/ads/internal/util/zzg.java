package com.google.android.gms.ads.internal.util;

/** Stand-in for the ads SDK's settings holder under this name (the ads SDK is not rebuilt). */
public class zzg {
    public boolean collectionDisabled;

    /** Whether signal collection is off. */
    public boolean zzx() {
        return collectionDisabled;
    }
}
