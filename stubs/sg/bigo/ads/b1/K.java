package sg.bigo.ads.b1;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class K {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object a(Object p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
        return null;
    }
}
