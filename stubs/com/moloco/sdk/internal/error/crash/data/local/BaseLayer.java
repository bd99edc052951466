package com.moloco.sdk.internal.error.crash.data.local;

/** Stand-in (the Moloco SDK's crash_reports row, not in the tree): one stored crash report, in the table's column order. */
public final class BaseLayer {
    public final long id;
    public final String eventId;
    public final String reportJson;
    public final String crashAppVersion;
    public final String reportingUrl;
    public final long timestampMs;
    public final int attemptCount;
    public final long notBeforeMs;
    public final long createdAtMs;

    public BaseLayer(long id, String eventId, String reportJson, String crashAppVersion, String reportingUrl,
            long timestampMs, int attemptCount, long notBeforeMs, long createdAtMs) {
        this.id = id;
        this.eventId = eventId;
        this.reportJson = reportJson;
        this.crashAppVersion = crashAppVersion;
        this.reportingUrl = reportingUrl;
        this.timestampMs = timestampMs;
        this.attemptCount = attemptCount;
        this.notBeforeMs = notBeforeMs;
        this.createdAtMs = createdAtMs;
    }
}
