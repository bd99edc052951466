/*
 * Pairs a metrics reporting URL with a polling interval in seconds, both fixed at construction.
 * Equality compares both fields and the hash mixes them. toString writes the URL itself and hands
 * the interval and closing parenthesis to a shared formatter helper.
 */
package com.moloco.sdk.internal.configs;

import com.moloco.sdk.internal.ilrd.model.VersionFormatter;

public final class OperationalMetricsConfig {

    public final String reportingUrl;
    public final int pollingIntervalSeconds;

    public OperationalMetricsConfig(String reportingUrl, int pollingIntervalSeconds) {
        this.reportingUrl = reportingUrl;
        this.pollingIntervalSeconds = pollingIntervalSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OperationalMetricsConfig) {
            OperationalMetricsConfig operationalMetricsConfig = (OperationalMetricsConfig) obj;
            return this.reportingUrl.equals(operationalMetricsConfig.reportingUrl) &&
                    this.pollingIntervalSeconds == operationalMetricsConfig.pollingIntervalSeconds;
        }
        return false;
    }

    public final int hashCode() {
        // The URL hash is weighted by 31 before the interval is added, so equal configs hash
        // alike; for example, an interval of 60 adds 60 to reportingUrl.hashCode()*31.
        return Integer.hashCode(this.pollingIntervalSeconds) + this.reportingUrl.hashCode() * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("OperationalMetricsConfig(reportingUrl=");
        sb.append(this.reportingUrl);
        sb.append(", pollingIntervalSeconds=");
        // The helper gets the builder, the interval and the closing parenthesis, and its result is
        // returned as the whole string.
        return VersionFormatter.appendAndBuild(sb, this.pollingIntervalSeconds, ')');
    }
}
