/*
 * Serializes TraceContext as a two-element structure of required strings named trace_id and
 * span_id. Decoding accepts them in either order, reads each with decodeStringElement, and sets
 * bit 1 or 2 in seen. The TraceContext constructor then throws when either bit is missing.
 * Encoding writes both strings unconditionally, trace_id first.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import app.dispatch6.Assertions;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;




public final class TraceContextSerializer implements GeneratedSerializer {
    public static final TraceContextSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        TraceContextSerializer serializer = new TraceContextSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.TraceContext", serializer, 2);
        // Element 0 is trace_id and element 1 is span_id. Both are required, so seen must reach 3.
        pluginDescriptor.addElement("trace_id", false);
        pluginDescriptor.addElement("span_id", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);

        // These locals stay null only when their element is absent, and in that case the
        // constructor throws before storing them.
        String spanId = null;
        boolean reading = true;
        int seen = 0;
        String traceId = null;
        while (reading) {
            int nextIndex = input.decodeElementIndex(desc);
            if (nextIndex == -1) {
                reading = false;
            } else if (nextIndex == 0) {
                // Strings are decoded directly instead of through the serializers listed in
                // childSerializers.
                traceId = input.decodeStringElement(desc, 0);
                seen |= 1;
            } else if (nextIndex == 1) {
                spanId = input.decodeStringElement(desc, 1);
                seen |= 2;
            } else {
                // Any index other than 0, 1 or -1 goes to Assertions.rejectIndex, and null is
                // returned without endStructure.
                Assertions.rejectIndex(nextIndex);
                return null;
            }
        }
        input.endStructure(desc);
        // Example: input with only span_id gives seen 2, which fails the constructor's mask 3
        // check.
        return new TraceContext(seen, traceId, spanId);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        TraceContext traceContext = (TraceContext) obj;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);

        // The order of these calls sets the output order: trace_id, then span_id.
        output.encodeStringElement(desc, 0, traceContext.traceId);
        output.encodeStringElement(desc, 1, traceContext.spanId);
        output.endStructure(desc);
    }
}
