package androidx.room;

/** Stand-in for a shrunk class under a library package name that no published jar has (not served, not rebuilt): what it was handed is recorded. */
public class r_2 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public r_2() {
    }

    public r_2(Object p0, int p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
    }
}
