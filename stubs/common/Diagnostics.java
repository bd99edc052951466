package common;

import android.util.Log;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): writes errors and warnings to the Android log. */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void error(String message) {
        Log.e("Diagnostics", message);
    }

    public static void warn(String message) {
        Log.w("Diagnostics", message);
    }
}
