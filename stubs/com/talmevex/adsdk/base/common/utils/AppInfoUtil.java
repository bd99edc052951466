package com.talmevex.adsdk.base.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the in-tree ad SDK's app info helper (the rest of the SDK is not served): whether the app holds a permission. */
public final class AppInfoUtil {
    private AppInfoUtil() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
