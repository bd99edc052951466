package app.dispatch6;

import android.util.Log;

import java.io.IOException;

/**
 * The app's failure helpers: e, c and error stop the caller with an IOException (thrown unchecked, as the callers'
 * catch clauses for IOException expect), fail, illegalState and stateError with an IllegalStateException,
 * illegalArgument and argumentError with an IllegalArgumentException; warn, log, b and error with a cause only log
 * (the offline catalog's load goes on to its error state after it).
 */
public final class Logger2 {
    private static final String TAG = "App";

    private Logger2() {
    }

    public static void e(String message) {
        throw Logger2.<RuntimeException>sneaky(new IOException(message));
    }

    public static void c(String message, Throwable cause) {
        throw Logger2.<RuntimeException>sneaky(new IOException(message, cause));
    }

    public static void error(String message) {
        throw Logger2.<RuntimeException>sneaky(new IOException(message));
    }

    public static void error(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    /** A state the caller does not handle (the media player's frame release action). */
    public static void reportState(String state) {
        throw new IllegalStateException(state);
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

    public static void logIllegalState(String message) {
        Log.w(TAG, new IllegalStateException(message));
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void b(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void report(String message) {
        Log.w(TAG, message);
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }
}
