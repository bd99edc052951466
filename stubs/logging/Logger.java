package logging;

import android.util.Log;

/** Stand-in for a library log helper under this name (not in the tree): debug writes to the Android log. */
public final class Logger {
    private Logger() {}

    public static void debug(String message) {
        Log.d("Logger", message);
    }
}
