/*
 * Returns the shared SdkVersionInfoSerializer instance as this companion's serializer.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;

public final class ContextCompanion {
    public final KSerializer serializer() {
        return SdkVersionInfoSerializer.INSTANCE;
    }
}
