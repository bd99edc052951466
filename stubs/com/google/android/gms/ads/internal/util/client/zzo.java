package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

/** Stand-in for the ads SDK's logger under this name (the ads SDK is not rebuilt): warnings to the Android log. */
public final class zzo {
    public static void zzf(String message) {
        Log.w("Ads", String.valueOf(message));
    }
}
