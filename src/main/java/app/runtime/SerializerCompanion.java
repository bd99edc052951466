/*
 * Companion whose serializer() returns ChunkData.INSTANCE on every call.
 */
package app.runtime;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {

    public final KSerializer serializer() {
        return ChunkData.INSTANCE;
    }
}
