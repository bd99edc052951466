package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class dj3 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object a(n55 value) {
        recorded.add(value);
        return null;
    }

    public static n02[] d() {
        return new n02[0];
    }
}
