package mediacodec;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class DecoderInfo {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public Object name;

    public Object supports(Object p0, boolean p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }
}
