package common;

import android.util.Log;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): writes a caught error to the Android log. */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(Throwable error) {
        Log.e("ErrorLog", String.valueOf(error.getMessage()), error);
    }
}
