package com.moloco.sdk.internal.error.crash.model;

import java.util.List;

import kotlinx.serialization.KSerializer;

import ru.e_2;

import vu.c_2;
import vu.z0_2;

@e_2
public final class DebugMeta {
    public static final DebugMetaCompanion Companion = new DebugMetaCompanion();
    /**
     * Index 0 holds the list serializer, a vu.c_2 wrapping DebugImageSerializer.
     * DebugMetaSerializer reads this slot for both directions.
     */
    public static final KSerializer[] serializers = {new c_2(DebugImageSerializer.INSTANCE, 0)};
    public final List images;

    // Bits in seen mark which fields were present in the decoded input
    public DebugMeta(int seen, List images) {
        // images (bit 1) is required, so seen 0 fails here.
        if (1 != (seen & 1)) {
            z0_2.j(seen, 1, DebugMetaSerializer.descriptor);
            throw null;
        }
        this.images = images;
    }

    public DebugMeta(List images) {
        this.images = images;
    }
}
