package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class dk1 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object a(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }
    public static boolean a(double value) {
        recorded.add(value);
        return false;
    }
}
