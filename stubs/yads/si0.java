package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class si0 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public void a(v34 p0, qe_2 p1, y52 p2) {
        calls.add(java.util.Arrays.asList(p0, p1, p2));
    }

    public static void a(oe_2 p0, s34 p1, qe_2 p2) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2));
    }
}
