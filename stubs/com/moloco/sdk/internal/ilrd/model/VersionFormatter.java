package com.moloco.sdk.internal.ilrd.model;

/** Stand-in for the Moloco SDK's outlined string step under an invented name (not served): appends an int (or a boolean) and a closing char. */
public final class VersionFormatter {
    private VersionFormatter() {
    }

    public static String appendIntChar(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** ads: the same step under the name CrashReportingTunables and OperationalMetricsConfig use. */
    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        return appendIntChar(builder, value, end);
    }

    /** ads: OrientationSettings' step for a boolean. */
    public static String appendBooleanChar(StringBuilder builder, boolean value, char end) {
        return builder.append(value).append(end).toString();
    }
}
