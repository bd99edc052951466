/*
 * Returns the shared SamplingHelper.INSTANCE as this companion's KSerializer, the same object on
 * every call.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;

public final class SamplingHelperCompanion {
    public final KSerializer serializer() {
        return SamplingHelper.INSTANCE;
    }
}
