package androidx.room;

/** Stand-in for a shrunk class under a library package name that no published jar has (not served, not rebuilt): what it was handed is recorded. */
public class o_2 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public o_2() {
    }

    public o_2(int p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
    }
}
