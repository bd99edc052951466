package com.ironsource.adapters.bigo.banner;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.dispatch7.ActionRunnable, not rebuilt): the Bigo banner adapter, a its deferred step. */
public class BigoBannerAdapter {
    public int steps;

    public static void a(BigoBannerAdapter adapter) { adapter.steps++; }
}
