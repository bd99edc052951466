package ci;

/** Stand-in (the in-app review library under a shrunk name no jar has; the Play Store is not rebuilt; a library branch of app.dispatch7.ActionRunnable): the library's log (d a warning). */
public final class c_2 {
    private c_2() {}

    public static void d(String tag, String format, Object... args) { android.util.Log.w(tag, String.format(format, args)); }
}
