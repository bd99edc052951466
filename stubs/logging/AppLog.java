package logging;

import android.util.Log;

/** Stand-in for the media player's log helper (not in the tree). */
public final class AppLog {
    private AppLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e("ExoPlayer", message, error);
    }
}
