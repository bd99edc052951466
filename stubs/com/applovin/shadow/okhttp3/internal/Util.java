package com.applovin.shadow.okhttp3.internal;

/** Stand-in for the ad SDK's shaded HTTP client helper (the SDK is not served): b makes a named thread, daemon or not. */
public final class Util {
    private Util() {}

    public static Thread b(String name, boolean daemon, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
