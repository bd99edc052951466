/*
 * Seven numeric limits for crash reporting, covering stored reports, delivery attempts, report
 * lifetime and how much of each ANR is captured. DEFAULT supplies a ready instance. Equality
 * compares all seven fields. The hash and text form fold them in the same fixed order.
 */
package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.internal.ilrd.model.VersionFormatter;

import hg.HashUtil;

public final class CrashReportingTunables {

    public final int maxStoredReports;
    public final int maxDeliveryAttempts;
    public final long reportTtlMs;

    public final int maxAnrsPerScan;
    public final int maxThreadsPerAnr;
    public final int maxFramesPerStack;
    public final int maxCauseChainDepth;
    /**
     * By position this gives maxStoredReports=20, maxDeliveryAttempts=10, maxAnrsPerScan=5,
     * maxThreadsPerAnr=40, maxFramesPerStack=250 and maxCauseChainDepth=20. It also gives
     * reportTtlMs=864000000, which is 10 days, since a day is 86400000 ms.
     */
    public static final CrashReportingTunables DEFAULT =
            new CrashReportingTunables(20, 10, 5, 40, 250, 20, 864000000L);

    /**
     * The parameter order differs from the field order: the four ANR limits come before the TTL,
     * and the TTL comes last. Callers must pass arguments in this order, or the values land in the
     * wrong fields without any error.
     */
    public CrashReportingTunables(int maxStoredReports, int maxDeliveryAttempts, int maxAnrsPerScan, int maxThreadsPerAnr, int maxFramesPerStack, int maxCauseChainDepth, long reportTtlMs) {
        this.maxStoredReports = maxStoredReports;
        this.maxDeliveryAttempts = maxDeliveryAttempts;
        this.reportTtlMs = reportTtlMs;
        this.maxAnrsPerScan = maxAnrsPerScan;
        this.maxThreadsPerAnr = maxThreadsPerAnr;
        this.maxFramesPerStack = maxFramesPerStack;
        this.maxCauseChainDepth = maxCauseChainDepth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrashReportingTunables)) {
            return false;
        }
        CrashReportingTunables crashReportingTunables = (CrashReportingTunables) obj;
        if (this.maxStoredReports != crashReportingTunables.maxStoredReports ||
                this.maxDeliveryAttempts != crashReportingTunables.maxDeliveryAttempts ||
                this.reportTtlMs != crashReportingTunables.reportTtlMs ||
                this.maxAnrsPerScan != crashReportingTunables.maxAnrsPerScan ||
                this.maxThreadsPerAnr != crashReportingTunables.maxThreadsPerAnr ||
                this.maxFramesPerStack != crashReportingTunables.maxFramesPerStack ||
                this.maxCauseChainDepth != crashReportingTunables.maxCauseChainDepth) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in turn, starting from maxStoredReports times 31 and ending by
        // adding maxCauseChainDepth. Each HashUtil step is given 31 as the multiplier, so tunables
        // that are equal by equals hash alike.
        return Integer.hashCode(this.maxCauseChainDepth) + HashUtil.combineInt(this.maxFramesPerStack, HashUtil.combineInt(this.maxThreadsPerAnr, HashUtil.combineInt(this.maxAnrsPerScan, HashUtil.hashLong(HashUtil.combineInt(this.maxDeliveryAttempts, Integer.hashCode(this.maxStoredReports) * 31, 31), 31, this.reportTtlMs), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CrashReportingTunables(maxStoredReports=");
        sb.append(this.maxStoredReports);
        sb.append(", maxDeliveryAttempts=");
        sb.append(this.maxDeliveryAttempts);
        sb.append(", reportTtlMs=");
        sb.append(this.reportTtlMs);
        sb.append(", maxAnrsPerScan=");
        sb.append(this.maxAnrsPerScan);
        sb.append(", maxThreadsPerAnr=");
        sb.append(this.maxThreadsPerAnr);
        sb.append(", maxFramesPerStack=");
        sb.append(this.maxFramesPerStack);
        sb.append(", maxCauseChainDepth=");
        // As in the config types, the last field and the closing parenthesis go through the shared
        // formatter helper.
        return VersionFormatter.appendAndBuild(sb, this.maxCauseChainDepth, ')');
    }
}
