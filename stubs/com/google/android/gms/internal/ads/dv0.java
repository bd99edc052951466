package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's future callback (a shrunk name no jar has): failure and success. */
public interface dv0 {
    void zza(Throwable throwable);

    void zzb(Object value);
}
