package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class c61 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object d(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object e(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }
    public static boolean a(java.util.List value) {
        recorded.add(value);
        return false;
    }
}
