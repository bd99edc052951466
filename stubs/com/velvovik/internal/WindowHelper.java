package com.velvovik.internal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/** Stand-in for the in-tree mediation SDK's window helper (its file is missing; the SDK is not rebuilt): a dialog's window over the whole screen, with no frame of its own. */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void setFullscreen(Window window) {
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
