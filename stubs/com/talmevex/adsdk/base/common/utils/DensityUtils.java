package com.talmevex.adsdk.base.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Stand-in for the in-tree ad SDK's screen size helpers (the rest of the SDK is not served). */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * getDensity(context));
    }

    public static int pxToDp(Context context, float px) {
        return Math.round(px / getDensity(context));
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
