/*
 * Encodes and decodes ThreadValues as a structure with one required element, values. The list
 * serializer comes from ThreadValues.serializers slot 0 in childSerializers, deserialize and
 * serialize alike. Decoding loops until index -1, sets seen when values is read, and passes seen
 * to the ThreadValues constructor, which throws if the bit is missing. Encoding writes values as
 * element 0 every time.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import app.dispatch6.Assertions;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;




public final class ThreadValuesSerializer implements GeneratedSerializer {
    public static final ThreadValuesSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        ThreadValuesSerializer serializer = new ThreadValuesSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.ThreadValues", serializer, 1);
        // false marks values as required, matching the bit 1 check in the ThreadValues
        // constructor.
        pluginDescriptor.addElement("values", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{ThreadValues.serializers[0]};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        KSerializer[] sentrySerializers = ThreadValues.serializers;
        boolean reading = true;

        int seen = 0;
        List list = null;
        while (reading) {
            int nextIndex = input.decodeElementIndex(desc);
            if (nextIndex == -1) {
                reading = false;
            } else if (nextIndex == 0) {
                // The list read so far is passed back as previousValue if values appears again.
                list = (List) input.decodeSerializableElement(desc, 0, sentrySerializers[0], list);
                // seen is assigned, not ORed, because values is the only element.
                seen = 1;
            } else {
                // Any index other than 0 or -1 goes to Assertions.rejectIndex, and null is
                // returned without endStructure.
                Assertions.rejectIndex(nextIndex);
                return null;
            }
        }
        input.endStructure(desc);
        // With no values element, seen stays 0 and the constructor raises a missing-field
        // exception.
        return new ThreadValues(seen, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ThreadValues threadValues = (ThreadValues) obj;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // The same slot-0 serializer is used here as in deserialize, so the list written is the
        // one read back.
        output.encodeSerializableElement(desc, 0, ThreadValues.serializers[0], threadValues.values);
        output.endStructure(desc);
    }
}
