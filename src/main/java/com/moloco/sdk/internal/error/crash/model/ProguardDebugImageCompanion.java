package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;

/**
 * Hands out the one shared serializer instance instead of creating a new one per call.
 */
public final class ProguardDebugImageCompanion {
    public final KSerializer serializer() {
        return DebugImageSerializer.INSTANCE;
    }
}
