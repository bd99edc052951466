package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

/** Stand-in for the ads SDK's client log helper under its shrunk name (not in the served jar): writes to the Android log. */
public final class zzo {
    private static final String TAG = "Ads";

    private zzo() {
    }

    public static void zzd(String message) {
        Log.d(TAG, message);
    }

    public static void zzf(String message) {
        Log.e(TAG, message);
    }

    public static void zzg(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void zzi(String message) {
        Log.w(TAG, message);
    }
}
