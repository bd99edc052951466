/*
 * Returns the shared DeviceContextSerializer instance for DeviceContext serialization.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;

public final class DeviceContextCompanion {
    public final KSerializer serializer() {
        return DeviceContextSerializer.INSTANCE;
    }
}
