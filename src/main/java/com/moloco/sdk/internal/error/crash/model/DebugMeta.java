package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.ArrayListSerializer;

import java.util.List;

import kotlinx.serialization.KSerializer;



@kotlinx.serialization.Serializable
public final class DebugMeta {
    public static final DebugMetaCompanion Companion = new DebugMetaCompanion();
    /**
     * Index 0 holds the list serializer, an ArrayListSerializer of DebugImageSerializer.
     * DebugMetaSerializer reads this slot for both directions.
     */
    public static final KSerializer[] serializers = {new ArrayListSerializer(DebugImageSerializer.INSTANCE)};
    public final List images;

    // Bits in seen mark which fields were present in the decoded input
    public DebugMeta(int seen, List images) {
        // images (bit 1) is required, so seen 0 fails here.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, DebugMetaSerializer.descriptor);
            throw null;
        }
        this.images = images;
    }

    public DebugMeta(List images) {
        this.images = images;
    }
}
