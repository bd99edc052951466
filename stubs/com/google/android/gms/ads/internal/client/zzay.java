package com.google.android.gms.ads.internal.client;

/** Stand-in (the ads SDK's client registry under this name, not in the served jar): zza the registry. */
public final class zzay {
    private static final zzay INSTANCE = new zzay();

    private zzay() {}

    public static zzay zza() { return INSTANCE; }
}
