/*
 * Records a runtime name and version. Built directly, runtime is always "ART"; decoded, it
 * defaults to "ART" when absent. The mask constructor requires neither property.
 */
package com.moloco.sdk.internal.error.crash.model;

@kotlinx.serialization.Serializable
public final class SentryRuntime {
    public final String runtime;
    public final String runtimeVersion;

    public static final MechanismSerializerCompanion Companion = new MechanismSerializerCompanion();

    public SentryRuntime(String runtimeVersion) {
        this.runtime = "ART";
        this.runtimeVersion = runtimeVersion;
    }

    // Deserialization constructor; each bit of seen marks a decoded property, missing ones get defaults.
    public SentryRuntime(int seen, String runtime, String runtimeVersion) {
        // Example: seen = 2 gives runtime "ART" with the decoded version; seen = 0 gives "ART" and
        // a null version.
        if ((seen & 1) == 0) {
            this.runtime = "ART";
        } else {
            this.runtime = runtime;
        }
        if ((seen & 2) == 0) {
            this.runtimeVersion = null;
        } else {
            this.runtimeVersion = runtimeVersion;
        }
    }
}
