package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class tb1 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object a(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static boolean a(Double p0) {
        recorded.add(java.util.Arrays.asList((Object) p0));
        return false;
    }
}
