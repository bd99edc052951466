package androidx.room;

/** Stand-in for a shrunk class under a library package name that no published jar has (not served, not rebuilt): what it was handed is recorded. */
public class s_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public static Object b(int p0, Object p1) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }

    public Object d() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public Object l(int p0, Object p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }

    public Object s(int p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
        return null;
    }
}
