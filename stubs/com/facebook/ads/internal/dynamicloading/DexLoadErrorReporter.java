package com.facebook.ads.internal.dynamicloading;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Audience Network SDK's dex load error report (an ad SDK, not served): the issue is logged, not sent. */
public final class DexLoadErrorReporter {
    private DexLoadErrorReporter() {
    }

    public static void reportDexLoadingIssue(Context context, String message, double sampling) {
        Log.w("AudienceNetwork", message);
    }
}
