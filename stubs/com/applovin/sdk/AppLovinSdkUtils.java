package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK's utilities (an ad service, not rebuilt): pixels to density-independent pixels, and a task run on the main thread. */
public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    public static int pxToDp(Context context, int px) {
        return (int) Math.ceil(px / context.getResources().getDisplayMetrics().density);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            runnable.run();
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable);
        }
    }
}
