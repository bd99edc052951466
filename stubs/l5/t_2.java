package l5;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class t_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object e(int p0, int p1) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }
}
