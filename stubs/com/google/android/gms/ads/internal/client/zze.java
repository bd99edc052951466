package com.google.android.gms.ads.internal.client;

/** Stand-in (the ads SDK's ad error parcel under this name, not in the served jar): a code and a message. */
public class zze {
    public final int zza;
    public final String zzb;

    public zze(int code, String message) {
        zza = code;
        zzb = message;
    }
}
