/*
 * Encodes and decodes SentryExceptionList as a one-element structure whose single required element
 * is named values. The list serializer comes from SentryExceptionList.listSerializers slot 0, both
 * in childSerializers and in both directions. Decoding loops until decodeElementIndex returns -1,
 * notes in seen whether values was read, and passes that mask to the SentryExceptionList
 * constructor. Encoding writes the exceptions field as element 0 every time.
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




public final class ExceptionValuesSerializer implements GeneratedSerializer {
    public static final ExceptionValuesSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        ExceptionValuesSerializer serializer = new ExceptionValuesSerializer();
        INSTANCE = serializer;
        // The serial name is that of ExceptionValues, although the objects handled are
        // SentryExceptionList.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.ExceptionValues", serializer, 1);
        pluginDescriptor.addElement("values", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{SentryExceptionList.listSerializers[0]};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        KSerializer[] sentryExceptionListSerializers = SentryExceptionList.listSerializers;
        boolean reading = true;

        int seen = 0;
        List list = null;
        while (reading) {
            int nextIndex = input.decodeElementIndex(desc);
            if (nextIndex == -1) {
                reading = false;
            } else if (nextIndex == 0) {
                // The list read so far is passed as previousValue if values appears more than
                // once.
                list = (List) input.decodeSerializableElement(desc, 0, sentryExceptionListSerializers[0], list);
                // seen is assigned rather than ORed because bit 1 is the only one in use.
                seen = 1;
            } else {
                // Any unknown index goes to Assertions.rejectIndex, and null is returned without
                // endStructure.
                Assertions.rejectIndex(nextIndex);
                return null;
            }
        }
        input.endStructure(desc);
        return new SentryExceptionList(seen, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SentryExceptionList sentryExceptionList = (SentryExceptionList) obj;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // The Java field exceptions maps to serial element values at index 0.
        output.encodeSerializableElement(desc, 0, SentryExceptionList.listSerializers[0], sentryExceptionList.exceptions);
        output.endStructure(desc);
    }
}
