/*
 * Immutable pair of a reporting URL and a report JSON string; the constructor takes the URL first.
 */
package com.moloco.sdk.internal.error.crash.data.network;

public final class ReportPayload {

    public final String reportingUrl;
    public final String reportJson;

    public ReportPayload(String url, String json) {
        this.reportingUrl = url;
        this.reportJson = json;
    }
}
