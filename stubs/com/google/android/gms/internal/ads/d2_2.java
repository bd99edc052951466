package com.google.android.gms.internal.ads;

import java.io.File;

/** Stand-in for the ads SDK's file-backed provider (a shrunk name no jar has): the file, and the value it provides. */
public interface d2_2 {
    File zza();

    Object zzd();
}
