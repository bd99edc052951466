package com.applovin.impl.sdk.utils;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class ImageViewUtils {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void b(String p0, com.applovin.impl.sdk.l_2 p1, android.widget.ImageView p2, android.net.Uri p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }

    /** Shows a bitmap in an image view. */
    public static void e(com.applovin.impl.sdk.l_2 p0, android.graphics.Bitmap p1, android.widget.ImageView p2) {
        p2.setImageBitmap(p1);
    }
}
