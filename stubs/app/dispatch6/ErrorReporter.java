package app.dispatch6;

/** Stand-in for a library's error log under an invented name (not in the tree): a message reported to the Android log. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message) {
        android.util.Log.e("App", message);
    }
}
