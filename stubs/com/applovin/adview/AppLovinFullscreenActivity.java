package com.applovin.adview;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class AppLovinFullscreenActivity {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object e(Object p0, Object p1) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }

    public static Object f(Object p0, Object p1) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }
}
