package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class d11 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static boolean a(Long value) {
        recorded.add(value);
        return false;
    }

    public static boolean b(Long value) {
        recorded.add(value);
        return false;
    }

    public static boolean c(Long value) {
        recorded.add(value);
        return false;
    }

    public static boolean d(Long value) {
        recorded.add(value);
        return false;
    }
}
