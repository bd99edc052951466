package com.moloco.sdk.internal.error.crash.model;

import java.util.List;

import kotlinx.serialization.KSerializer;

import ru.e_2;

import vu.c_2;
import vu.z0_2;

@e_2
public final class ThreadValues {
    public static final ThreadValuesCompanion Companion = new ThreadValuesCompanion();
    /**
     * Index 0 holds the list serializer, a vu.c_2 wrapping SentryThreadSerializer.
     * ThreadValuesSerializer reads this slot for both directions.
     */
    public static final KSerializer[] serializers = {new c_2(SentryThreadSerializer.INSTANCE, 0)};
    public final List values;

    // Bits in seen mark which fields were present in the decoded input
    public ThreadValues(int seen, List values) {
        // values (bit 1) is required, so seen 0 fails here.
        if (1 != (seen & 1)) {
            z0_2.j(seen, 1, ThreadValuesSerializer.descriptor);
            throw null;
        }
        this.values = values;
    }

    public ThreadValues(List values) {
        this.values = values;
    }
}
