package app.archive;

import android.util.Log;

/** The app's toast, report and background helpers. */
public final class ToastHelper {
    private ToastHelper() {
    }

    /** Reports an error that the user need not act on. */
    public static void toast(Throwable error) {
        Log.w("ToastHelper", error);
    }
}
