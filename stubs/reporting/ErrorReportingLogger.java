package reporting;

import android.util.Log;

/** Stand-in for a shrunk Play services logging helper (not served): a failure that is reported and not thrown. */
public final class ErrorReportingLogger {
    private ErrorReportingLogger() {}

    public static void reportSilentFailure(Throwable error) {
        Log.w("ErrorReportingLogger", error);
    }
}
