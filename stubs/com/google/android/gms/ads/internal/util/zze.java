package com.google.android.gms.ads.internal.util;

/** Stand-in for the ads SDK's log helper under this name (the ads SDK is not rebuilt): its log level. */
public final class zze {
    public static int zza = 4;
}
