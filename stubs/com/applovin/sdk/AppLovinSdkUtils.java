package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK's utilities (an ad service, not rebuilt): pixels to density-independent pixels. */
public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    public static int pxToDp(Context context, int px) {
        return (int) Math.ceil(px / context.getResources().getDisplayMetrics().density);
    }
}
