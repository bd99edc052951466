/*
 * Holds a debug image with a type that defaults to proguard and a required uuid. The decoding
 * constructor throws unless bit 2 (uuid) is set, and keeps type only when bit 1 is set.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.internal.PluginExceptionsKt;



@kotlinx.serialization.Serializable
public final class ProguardDebugImage {
    public static final ProguardDebugImageCompanion Companion = new ProguardDebugImageCompanion();
    public final String type;
    public final String uuid;

    // Bits in seen mark which fields were present in the decoded input
    public ProguardDebugImage(int seen, String type, String uuid) {
        // Example: seen 2 passes and gives type proguard, while seen 1 fails because uuid is
        // missing.
        if (2 != (seen & 2)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 2, DebugImageSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((seen & 1) == 0) {
            this.type = "proguard";
        } else {
            this.type = type;
        }
        this.uuid = uuid;
    }

    public ProguardDebugImage(String uuid) {
        this.type = "proguard";
        this.uuid = uuid;
    }
}
