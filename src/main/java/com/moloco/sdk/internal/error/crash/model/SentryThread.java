/*
 * Holds one thread of a crash event: a required id and crashed flag, plus an optional name and
 * stacktrace. The decoding constructor throws unless bits 1 and 2 are both set (mask 3). It stores
 * null for name when bit 4 is clear and for stacktrace when bit 8 is clear.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.internal.PluginExceptionsKt;



@kotlinx.serialization.Serializable
public final class SentryThread {
    public static final SentryThreadCompanion Companion = new SentryThreadCompanion();
    public final long id;
    public final boolean crashed;
    public final String name;
    public final Stacktrace stacktrace;

    // Bits in seen mark which fields were present in the decoded input
    public SentryThread(int seen, long id, boolean crashed, String name, Stacktrace stacktrace) {
        // Example: seen 5 (id and name) fails the check because crashed, bit 2, is missing.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, SentryThreadSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.crashed = crashed;
        if ((seen & 4) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((seen & 8) == 0) {
            this.stacktrace = null;
        } else {
            this.stacktrace = stacktrace;
        }
    }

    /**
     * Nothing is required here, so name and stacktrace may be null.
     */
    public SentryThread(long id, boolean crashed, String name, Stacktrace stacktrace) {
        this.id = id;
        this.crashed = crashed;
        this.name = name;
        this.stacktrace = stacktrace;
    }
}
