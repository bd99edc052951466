package app.media;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class ContextDataReader extends DataReader {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public ContextDataReader() {
    }

    public ContextDataReader(Object p0, Object p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
    }
}
