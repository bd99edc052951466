package scheduling;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class Uploader {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object schedule(Object p0, int p1, boolean p2) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
        return null;
    }
}
