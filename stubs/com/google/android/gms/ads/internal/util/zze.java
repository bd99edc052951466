package com.google.android.gms.ads.internal.util;

/** Stand-in for the ads SDK's log statics under their shrunk name (not in the served jar). */
public final class zze {
    public static final int zza = 0;

    private zze() {
    }
}
