package com.talmevex.adsdk.base.common.device;

import android.content.Context;

/** Stand-in for the in-tree ad SDK's network helper (the rest of the SDK is not served): the user agent its requests send. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
