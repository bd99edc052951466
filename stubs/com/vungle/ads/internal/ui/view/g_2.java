package com.vungle.ads.internal.ui.view;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.dispatch7.ActionRunnable, not rebuilt): a deferred step of the ad view (a). */
public class g_2 {
    public int runs;

    public static void a(g_2 view) { view.runs++; }
}
