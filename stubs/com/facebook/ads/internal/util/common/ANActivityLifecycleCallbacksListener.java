package com.facebook.ads.internal.util.common;

import android.content.Context;

/** Stand-in for the Audience Network SDK's activity tracker (an ad SDK, not served): remembers that the tracking was asked for. */
public final class ANActivityLifecycleCallbacksListener {
    private static volatile boolean registered;

    private ANActivityLifecycleCallbacksListener() {
    }

    public static void registerActivityCallbacks(Context context) {
        registered = true;
    }
}
