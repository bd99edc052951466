package io.appmetrica.analytics.impl;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.dispatch7.ActionRunnable, not rebuilt): a deferred step of the analytics SDK (a). */
public class t2_2 {
    public int runs;

    public static void a(t2_2 step) { step.runs++; }
}
