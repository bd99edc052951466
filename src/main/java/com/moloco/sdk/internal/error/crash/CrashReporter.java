package com.moloco.sdk.internal.error.crash;

import app.wrapper.TaggedHolder;

import com.moloco.sdk.acm.recorder.MetricsRecorderProvider;

public final class CrashReporter {

    public final TaggedHolder scope;
    public final CrashReportingMetrics recorder;
    /**
     * Not set by the constructor, so it stays null until assigned elsewhere.
     */
    public Thread.UncaughtExceptionHandler previousHandler;

    public CrashReporter(TaggedHolder tracing) {
        this.scope = tracing;
        // The recorder is fetched once, at construction.
        this.recorder = new CrashReportingMetrics(MetricsRecorderProvider.getRecorder());
    }

    /** What CrashExceptionHandler hands an uncaught crash to: this reporter, whose tracing scope handles it. */
    public CrashReporter getCrashRecorder() {
        return this;
    }

    public void reportCrash(Throwable throwable) {
        scope.handleCrash(throwable);
    }

    /** The metrics under the name CrashExceptionHandler reads. */
    public CrashReportingMetrics getMetrics() {
        return recorder;
    }
}
