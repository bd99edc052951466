/*
 * Holds the trace and span ids of a trace context; both are required strings. The decoding
 * constructor throws unless bit 1 (traceId) and bit 2 (spanId) are both set, so seen must be 3.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.internal.PluginExceptionsKt;



@kotlinx.serialization.Serializable
public final class TraceContext {
    public static final TraceContextCompanion Companion = new TraceContextCompanion();
    public final String spanId;
    public final String traceId;

    // Bits in seen mark which fields were present in the decoded input
    public TraceContext(int seen, String traceId, String spanId) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, TraceContextSerializer.descriptor);
            throw null;
        }
        this.traceId = traceId;
        this.spanId = spanId;
    }

    /**
     * Arguments are traceId then spanId, the reverse of the field declaration order.
     */
    public TraceContext(String traceId, String spanId) {
        this.traceId = traceId;
        this.spanId = spanId;
    }
}
