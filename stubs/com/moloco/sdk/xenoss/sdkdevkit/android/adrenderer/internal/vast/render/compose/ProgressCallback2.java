package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

/** Stand-in for a shrunk view helper under this name (not served): a view's content description shown as its tooltip,
 * through app compat's TooltipCompat, as the app's own styled views do. */
public final class ProgressCallback2 {
    private ProgressCallback2() {
    }

    public static void applyContentDescription(View view, CharSequence contentDescription) {
        TooltipCompat.setTooltipText(view, contentDescription);
    }
}
