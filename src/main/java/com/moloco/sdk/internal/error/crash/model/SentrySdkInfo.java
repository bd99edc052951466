/*
 * Carries an SDK name and version string, and the no-argument constructor fills both from fixed
 * literals. The mask constructor requires bit 1, the version, and throws without it. A missing
 * name falls back to the same literal the no-argument constructor uses.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.internal.PluginExceptionsKt;


@kotlinx.serialization.Serializable
public final class SentrySdkInfo {
    public final String sdkName;
    public final String sdkVersion;

    public static final ContextCompanion Companion = new ContextCompanion();

    public SentrySdkInfo() {
        this.sdkName = "example.sentry.android";
        this.sdkVersion = "4.12.0";
    }

    // Deserialization constructor; bit 1 of seen marks the required version as decoded.
    public SentrySdkInfo(int seen, String sdkName, String sdkVersion) {
        if (2 != (seen & 2)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 2, SdkVersionInfoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Example: seen = 2 keeps the decoded version and takes the default name; seen = 1 throws
        // before this point.
        if ((seen & 1) == 0) {
            this.sdkName = "example.sentry.android";
        } else {
            this.sdkName = sdkName;
        }
        this.sdkVersion = sdkVersion;
    }
}
