package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class e25 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static lv_2 b(android.os.Bundle bundle) {
        recorded.add(bundle);
        return null;
    }
}
