package n0;

/** Stand-in for a library internal under a shrunk name no jar has (not served under this name): the UI toolkit's runtime error report (logged; its callers throw after it). */
public final class q_2 {
    public static void d(String message) {
        android.util.Log.e("Composer", message);
    }
}
