package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class ni2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object a(Object p0, Object p1) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }

    public static Object a(Object p0, Object p1, Object p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
        return null;
    }
}
