/*
 * Returns the shared SentryExceptionSerializer instance as this companion's serializer.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;

public final class RequestSerializerCompanion {
    public final KSerializer serializer() {
        return SentryExceptionSerializer.INSTANCE;
    }
}
