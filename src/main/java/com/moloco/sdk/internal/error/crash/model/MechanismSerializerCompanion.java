/*
 * Returns the shared RuntimeContextSerializer instance as this companion's serializer.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;

public final class MechanismSerializerCompanion {
    public final KSerializer serializer() {
        return RuntimeContextSerializer.INSTANCE;
    }
}
