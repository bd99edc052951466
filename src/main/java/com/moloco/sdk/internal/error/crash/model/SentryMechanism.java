package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

/** How an exception of a crash report was caught: the handler's type, and whether it was handled (never, for a crash). */
@kotlinx.serialization.Serializable
public final class SentryMechanism {
    public static final SentryMechanismCompanion Companion = new SentryMechanismCompanion();
    public final String type;
    public final boolean handled;

    public SentryMechanism(String type) {
        this.type = type;
        this.handled = false;
    }

    // Deserialization constructor: both fields are required.
    public SentryMechanism(int seen, String type, boolean handled) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, SentryMechanismSerializer.descriptor);
            throw null;
        }
        this.type = type;
        this.handled = handled;
    }
}
