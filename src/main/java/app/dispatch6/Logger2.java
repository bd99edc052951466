package app.dispatch6;

import android.util.Log;

/**
 * The app's log: e, error, b, c, warn and log record a problem the caller then handles itself; fail,
 * illegalArgument and illegalState stop the caller with the matching exception.
 */
public final class Logger2 {
    private static final String TAG = "App";

    private Logger2() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void b(String message) {
        Log.e(TAG, message);
    }

    public static void c(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void log(String event) {
        Log.w(TAG, event);
    }

    public static void log(String event, Throwable cause) {
        Log.w(TAG, event, cause);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void report(String message) {
        Log.w(TAG, message);
    }
}
