package json;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class JsonFactory {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static org.json.JSONObject create(int p0, int p1, int p2, int p3) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2, (Object) p3));
        return null;
    }
}
