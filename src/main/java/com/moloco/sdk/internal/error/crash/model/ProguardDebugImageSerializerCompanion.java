/*
 * Returns the shared OsContextSerializer instance as this companion's serializer.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;

public final class ProguardDebugImageSerializerCompanion {
    public final KSerializer serializer() {
        return OsContextSerializer.INSTANCE;
    }
}
