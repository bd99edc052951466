/*
 * Wraps a list of SentryException entries as one serializable value whose only property,
 * exceptions, is required. listSerializers pairs that property with an ArrayListSerializer over
 * SentryExceptionSerializer.INSTANCE. The mask constructor is the decode entry point and throws
 * when the list was not seen.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.ArrayListSerializer;

import java.util.List;

import kotlinx.serialization.KSerializer;


@kotlinx.serialization.Serializable
public final class SentryExceptionList {
    public final List<SentryException> exceptions;

    public static final ExceptionValuesCompanion Companion = new ExceptionValuesCompanion();
    /**
     * One serializer for each property in index order; here a single list serializer that handles
     * each element with SentryExceptionSerializer.
     */
    public static final KSerializer[] listSerializers = {new ArrayListSerializer(SentryExceptionSerializer.INSTANCE)};

    public SentryExceptionList(List<SentryException> exceptions) {
        this.exceptions = exceptions;
    }

    // Deserialization constructor; bit 0 of seen marks the required list as decoded.
    public SentryExceptionList(int seen, List list) {
        if (1 == (seen & 1)) {
            this.exceptions = list;
        } else {
            // Reports the required mask 1 against seen and names the missing field through
            // ExceptionValuesSerializer's descriptor.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ExceptionValuesSerializer.descriptor);
            throw null;
        }
    }
}
