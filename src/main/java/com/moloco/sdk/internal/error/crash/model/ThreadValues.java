package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.ArrayListSerializer;

import java.util.List;

import kotlinx.serialization.KSerializer;



@kotlinx.serialization.Serializable
public final class ThreadValues {
    public static final ThreadValuesCompanion Companion = new ThreadValuesCompanion();
    /**
     * Index 0 holds the list serializer, an ArrayListSerializer of SentryThreadSerializer.
     * ThreadValuesSerializer reads this slot for both directions.
     */
    public static final KSerializer[] serializers = {new ArrayListSerializer(SentryThreadSerializer.INSTANCE)};
    public final List values;

    // Bits in seen mark which fields were present in the decoded input
    public ThreadValues(int seen, List values) {
        // values (bit 1) is required, so seen 0 fails here.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ThreadValuesSerializer.descriptor);
            throw null;
        }
        this.values = values;
    }

    public ThreadValues(List values) {
        this.values = values;
    }
}
