/*
 * Encodes and decodes DebugMeta as a structure with one required element, images. The list
 * serializer for that element comes from DebugMeta.serializers slot 0. The static block builds the
 * single INSTANCE and its descriptor. Decoding loops over element indexes until -1 and records in
 * seen whether images was read. It passes seen to the DebugMeta constructor, which throws when
 * that bit is missing. Encoding writes images every time.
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




public final class DebugMetaSerializer implements GeneratedSerializer {
    public static final DebugMetaSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        DebugMetaSerializer serializer = new DebugMetaSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.DebugMeta", serializer, 1);
        // false marks images as required, so the DebugMeta constructor demands bit 1 of seen.
        pluginDescriptor.addElement("images", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{DebugMeta.serializers[0]};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        KSerializer[] sentrySerializers = DebugMeta.serializers;
        boolean reading = true;

        int seen = 0;
        List list = null;
        while (reading) {
            int nextIndex = input.decodeElementIndex(desc);
            if (nextIndex == -1) {
                reading = false;
            } else if (nextIndex == 0) {
                // The list read so far is passed back as previousValue in case the element
                // repeats.
                list = (List) input.decodeSerializableElement(desc, 0, sentrySerializers[0], list);
                // seen is assigned rather than ORed because images is the only element; a repeat
                // still leaves it 1.
                seen = 1;
            } else {
                // Any index other than 0 or -1 goes to Assertions.rejectIndex, and decoding
                // returns null without calling endStructure.
                Assertions.rejectIndex(nextIndex);
                return null;
            }
        }
        input.endStructure(desc);
        // If images never appeared, seen stays 0 and the constructor raises a missing-field
        // exception.
        return new DebugMeta(seen, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DebugMeta debugMeta = (DebugMeta) obj;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Field images maps to serial element 0, written with the same list serializer that
        // decoding uses.
        output.encodeSerializableElement(desc, 0, DebugMeta.serializers[0], debugMeta.images);
        output.endStructure(desc);
    }
}
