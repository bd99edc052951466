package app.util;

import android.util.Log;

/** Stand-in for the media player's network time client (not in the tree): whether the time offset is known, under its lock. */
public final class SyncUtils {
    public static final Object lock = new Object();
    public static boolean initialized;

    private SyncUtils() {
    }

    public static void logError(String message, Throwable error) {
        Log.e("SntpClient", message, error);
    }
}
