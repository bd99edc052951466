package errors;

import android.util.Log;

/** Stand-in for the media player's error report hook (not in the tree): logs the error. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Log.w("ErrorReporter", error);
    }
}
