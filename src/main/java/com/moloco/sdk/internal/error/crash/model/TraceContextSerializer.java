package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.dispatch6.c_2;

import uu.a_2;
import uu.b_2;

import vu.b1_2;
import vu.o1_2;

/**
 * Both trace_id and span_id are required, non-nullable strings.
 */
public final class TraceContextSerializer implements vu.c0_2 {
    public static final TraceContextSerializer INSTANCE;
    public static final b1_2 descriptor;

    static {
        TraceContextSerializer serializer = new TraceContextSerializer();
        INSTANCE = serializer;
        b1_2 pluginDescriptor = new b1_2("com.moloco.sdk.internal.error.crash.model.TraceContext", serializer, 2);
        pluginDescriptor.j("trace_id", false);
        pluginDescriptor.j("span_id", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        o1_2 stringSerializer = o1_2.a;
        // One string serializer per field, in index order: trace_id, then span_id.
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        b1_2 desc = descriptor;
        a_2 input = decoder.b(desc);

        String spanId = null;
        boolean reading = true;
        int seen = 0;
        String traceId = null;
        while (reading) {
            // Fields may arrive in any order. trace_id sets bit 1 and span_id sets bit 2. -1 ends
            // the loop, and a repeated field overwrites.
            int nextIndex = input.o(desc);
            if (nextIndex == -1) {
                reading = false;
            } else if (nextIndex == 0) {
                traceId = input.n(desc, 0);
                seen |= 1;
            } else if (nextIndex == 1) {
                spanId = input.n(desc, 1);
                seen |= 2;
            } else {
                // An index outside 0–1 goes to c_2.d, and null is returned if that call comes
                // back.
                c_2.d(nextIndex);
                return null;
            }
        }
        input.c(desc);
        // The constructor rejects the result unless seen is 3.
        return new TraceContext(seen, traceId, spanId);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        TraceContext traceContext = (TraceContext) obj;
        b1_2 desc = descriptor;
        b_2 output = encoder.b(desc);

        // Both fields are always written, because decoding requires each one.
        output.y(desc, 0, traceContext.traceId);
        output.y(desc, 1, traceContext.spanId);
        output.c(desc);
    }
}
