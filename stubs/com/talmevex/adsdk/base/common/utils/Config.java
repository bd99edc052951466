package com.talmevex.adsdk.base.common.utils;

import android.view.Window;
import android.view.WindowManager;

/** Stand-in for the in-tree ad SDK's ad screen window settings (the rest of the SDK is not served): a full-screen ad's window is kept on and hardware accelerated. */
public final class Config {
    private Config() {
    }

    public static void applyFlags(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
