package app.platform;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class TokenApi {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public android.content.Context context;
    public Object options;

    public static app.platform.TokenApi getInstance(Object p0) {
        recorded.add(java.util.Arrays.asList((Object) p0));
        return null;
    }

    public Object init() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public static app.platform.TokenApi create(Object p0, Object p1, Object p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
        return null;
    }
}
