/*
 * Returns the shared ExceptionValuesSerializer instance, which handles SentryExceptionList
 * objects.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;

public final class ExceptionValuesCompanion {
    public final KSerializer serializer() {
        return ExceptionValuesSerializer.INSTANCE;
    }
}
