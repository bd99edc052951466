package com.vungle.ads.internal.util;

/** Stand-in for a shrunk class of the Vungle ad SDK under a name no jar has (not served, not rebuilt): its window task's call is recorded. */
public class g_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object a(int first, int second, j_2 owner, android.view.Window window, android.graphics.Rect rect, kotlin.jvm.functions.Function1<?, ?> callback) {
        recorded.add(java.util.Arrays.asList(first, second, owner, window, rect, callback));
        return null;
    }
}
