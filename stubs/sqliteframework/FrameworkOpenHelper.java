package sqliteframework;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class FrameworkOpenHelper implements sqlite.OpenHelper {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public FrameworkOpenHelper() {
    }

    public FrameworkOpenHelper(Object p0, Object p1, Object p2, boolean p3, boolean p4) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2, (Object) p3, (Object) p4));
    }
}
