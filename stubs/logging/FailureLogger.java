package logging;

import android.util.Log;

/** Stand-in for a shrunk Play services logging helper (not served): a failure that is logged and not thrown. */
public final class FailureLogger {
    private FailureLogger() {}

    public static void logError(Throwable error) {
        Log.e("FailureLogger", "", error);
    }
}
