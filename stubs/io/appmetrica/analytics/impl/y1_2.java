package io.appmetrica.analytics.impl;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.dispatch7.ActionRunnable, not rebuilt): a pending step of the analytics SDK, e runs it. */
public interface y1_2 {
    void e();
}
