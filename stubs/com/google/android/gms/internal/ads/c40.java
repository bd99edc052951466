package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's listener of a loaded HTML ad page (a shrunk name no jar has). */
public interface c40 {
    void zza(boolean loaded, int code, String description, String url);
}
