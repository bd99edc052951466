/*
 * Immutable ANR report holding a process name, a timestamp in milliseconds and a list of
 * per-thread summaries, all set once in the constructor.
 */
package com.moloco.sdk.internal.error.crash.anr;

import java.util.List;

public final class AnrReport {

    public final String processName;

    public final long timestampMs;

    public final List<AnrSummary> threads;

    public AnrReport(String processName, long timestampMs, String description, List threads) {
        this.processName = processName;
        this.timestampMs = timestampMs;
        this.threads = threads;
    }
}
