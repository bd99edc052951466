package com.moloco.sdk.internal.ilrd.model;

/** Stand-in for the Moloco SDK's outlined string step under an invented name (not served): appends an int and a closing char. */
public final class VersionFormatter {
    private VersionFormatter() {
    }

    public static String appendIntChar(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
