package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for a merged helper class of the ad SDK under its shrunk name: only the dialog-theme
 * members the app's dialog builder calls.
 */
public final class r1_2 {
    private r1_2() {
    }

    /** The dialog theme for a context: 0 lets AlertDialog take the context's own dialog theme. */
    public static int M(int mode, Context context) {
        return 0;
    }

    /** Styles a dialog before it shows: the stand-in keeps the theme's look. */
    public static void q0(Dialog dialog) {
    }

    /** engine2: the number of times a fullscreen template ad asked for its screen to close (androidx.lifecycle.r_2 kind 27). */
    public static int closeRequests;

    /** Closes the fullscreen ad screen: the stand-in shows none, so it only counts the request. */
    public static void m() {
        closeRequests++;
    }
}
