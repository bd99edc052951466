/*
 * Holds one exception entry of a crash report: a required type string plus an optional module,
 * value, thread id, mechanism and stacktrace. The six-argument constructor stores exactly what it
 * is given. The constructor that takes a mask is the one SentryExceptionSerializer.deserialize
 * calls, passing one bit per decoded property. It fails through throwMissingFieldException when
 * type was not decoded.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.internal.PluginExceptionsKt;


@kotlinx.serialization.Serializable
public final class SentryException {
    public final SentryMechanism mechanism;
    public final String module;
    public final Stacktrace stacktrace;
    public final Long thread_id;
    public final String type;
    public final String value;

    public static final RequestSerializerCompanion Companion = new RequestSerializerCompanion();

    public SentryException(String type, String module, String value, Long threadId, SentryMechanism mechanism, Stacktrace stacktrace) {
        this.type = type;
        this.module = module;
        this.value = value;
        this.thread_id = threadId;
        this.mechanism = mechanism;
        this.stacktrace = stacktrace;
    }

    // Deserialization constructor; bit 0 of seen marks the required type, other missing properties stay null.
    public SentryException(int seen, String type, String module, String value, Long threadId, SentryMechanism mechanism, Stacktrace stacktrace) {
        if (1 != (seen & 1)) {
            // throwMissingFieldException checks seen against the required mask 1 and throws. The
            // throw null after it only shows Java that this branch ends, so the final fields need
            // no assignment here.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, SentryExceptionSerializer.descriptor);
            throw null;
        }
        this.type = type;
        // Example: seen = 37 (bits 0, 2 and 5) keeps type, value and stacktrace. Module, thread_id
        // and mechanism become null even if non-null arguments were passed.
        if ((seen & 2) == 0) {
            this.module = null;
        } else {
            this.module = module;
        }
        if ((seen & 4) == 0) {
            this.value = null;
        } else {
            this.value = value;
        }
        if ((seen & 8) == 0) {
            this.thread_id = null;
        } else {
            this.thread_id = threadId;
        }
        if ((seen & 16) == 0) {
            this.mechanism = null;
        } else {
            this.mechanism = mechanism;
        }
        if ((seen & 32) == 0) {
            this.stacktrace = null;
        } else {
            this.stacktrace = stacktrace;
        }
    }
}
