package org.chromium.net;

/** Stand-in for a shrunk class of the Chromium network stack under this name (not served): posts a task to the main thread. */
public final class Proxy {
    private Proxy() {
    }

    public static void post(Runnable runnable) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable);
    }
}
