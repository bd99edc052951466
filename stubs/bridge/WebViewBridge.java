package bridge;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class WebViewBridge {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object addWebMessageListener(Object p0, Object p1, Object p2, Object p3) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2, (Object) p3));
        return null;
    }

    public static Object setSettings(Object p0, Object p1) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }
}
