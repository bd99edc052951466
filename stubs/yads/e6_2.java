package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class e6_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static lv_2 a(android.os.Bundle bundle) {
        recorded.add(bundle);
        return null;
    }
}
