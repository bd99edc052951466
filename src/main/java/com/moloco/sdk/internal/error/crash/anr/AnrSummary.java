/*
 * Immutable summary of one ANR entry: process name, description, trace text and a reason code. The
 * reason code is a boxed Integer, so it may be null.
 */
package com.moloco.sdk.internal.error.crash.anr;

public final class AnrSummary {

    public final String processName;

    public final String description;

    public final String trace;

    public final Integer reasonCode;

    public AnrSummary(String processName, String description, String trace, Integer reasonCode) {
        this.processName = processName;
        this.description = description;
        this.trace = trace;
        this.reasonCode = reasonCode;
    }
}
