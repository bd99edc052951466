package app.media;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class o_2 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public o_2() {
    }

    public o_2(int p0, Object p1, int p2, Object p3, int p4, Object p5) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2, (Object) p3, (Object) p4, (Object) p5));
    }
}
