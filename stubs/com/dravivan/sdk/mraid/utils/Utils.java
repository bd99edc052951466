package com.dravivan.sdk.mraid.utils;

import android.content.res.Resources;

/** Stand-in for the dravivan ad SDK's MRAID helpers (not in the tree): dp to pixels on the device's density. */
public final class Utils {
    private Utils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
