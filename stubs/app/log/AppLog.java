package app.log;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class AppLog {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object newSynchronizedMap() {
        recorded.add(java.util.Collections.emptyList());
        return null;
    }
}
