package suppliers;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class BoundSupplier {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public BoundSupplier() {
    }

    public BoundSupplier(int p0, Object p1, Object p2) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
    }
}
