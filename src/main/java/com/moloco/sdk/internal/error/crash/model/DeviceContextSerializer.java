/*
 * Maps DeviceContext to and from a seven-element structure in which every element is optional and
 * nullable. Decoding accepts elements in any order. It stores each one in a local, ORs its bit
 * into seen, and passes seen to the DeviceContext constructor, so absent fields become null.
 * Encoding reads all seven fields, then writes each one only when it is non-null or the encoder
 * asks for defaults; a context of all nulls can therefore produce an empty structure. Element
 * indexes 0 to 6 must agree across the descriptor, childSerializers, the decode switch, the encode
 * order and the constructor bits.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.dispatch6.Assertions;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;





public final class DeviceContextSerializer implements GeneratedSerializer {
    public static final DeviceContextSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        DeviceContextSerializer serializer = new DeviceContextSerializer();
        INSTANCE = serializer;
        // The count 7 must equal the number of addElement calls below. Each element's index is its
        // order of addition.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.DeviceContext", serializer, 7);
        // true marks each element optional, so a missing one never triggers a missing-field error.
        pluginDescriptor.addElement("model", true);
        pluginDescriptor.addElement("family", true);
        pluginDescriptor.addElement("arch", true);
        pluginDescriptor.addElement("locale", true);
        // The serial names for indexes 4 and 5 differ from the Java field names. Input must use
        // screen_height_pixels and screen_width_pixels.
        pluginDescriptor.addElement("screen_height_pixels", true);
        pluginDescriptor.addElement("screen_width_pixels", true);
        pluginDescriptor.addElement("simulator", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Each entry is wrapped with getNullable so an explicit null is accepted for any element.
        // The array order matches the descriptor indexes.
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);

        // Locals start as null, so an element missing from the input reaches the constructor as
        // null, matching its unset bit.
        String model = null;
        String family = null;
        String arch = null;
        String locale = null;
        Integer screenHeight = null;
        Integer screenWidth = null;
        Boolean simulator = null;
        boolean reading = true;
        // Bit i of seen is set when element i is read. Example: reading only model and locale
        // gives 1 | 8 = 9.
        int seen = 0;
        while (reading) {
            int nextIndex = input.decodeElementIndex(desc);
            switch (nextIndex) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The plain StringSerializer is passed because
                    // decodeNullableSerializableElement itself handles a null value. The current
                    // model is handed back as previousValue.
                    model = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, model);
                    seen |= 1;
                    break;
                case 1:
                    family = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, family);
                    seen |= 2;
                    break;
                case 2:
                    arch = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, arch);
                    seen |= 4;
                    break;
                case 3:
                    locale = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, locale);
                    seen |= 8;
                    break;
                case 4:
                    screenHeight = (Integer) input.decodeNullableSerializableElement(desc, 4, IntSerializer.INSTANCE, screenHeight);
                    // An explicit null still sets bit 16, so the constructor keeps that null,
                    // which is the same result as an absent element.
                    seen |= 16;
                    break;
                case 5:
                    screenWidth = (Integer) input.decodeNullableSerializableElement(desc, 5, IntSerializer.INSTANCE, screenWidth);
                    seen |= 32;
                    break;
                case 6:
                    simulator = (Boolean) input.decodeNullableSerializableElement(desc, 6, BooleanSerializer.INSTANCE, simulator);
                    seen |= 64;
                    break;
                // An index outside 0..6 is handed to Assertions.rejectIndex, and decoding returns
                // null without calling endStructure.
                default:
                    Assertions.rejectIndex(nextIndex);
                    return null;
            }
        }
        input.endStructure(desc);
        // No bit is required here, so construction never fails on missing fields.
        return new DeviceContext(seen, model, family, arch, locale, screenHeight, screenWidth, simulator);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DeviceContext deviceContext = (DeviceContext) obj;

        // The order in which fields are read into locals does not matter; output order follows the
        // element indexes 0 to 6 below.
        Boolean simulator = deviceContext.simulator;
        Integer screenWidth = deviceContext.screenWidthPixels;
        Integer screenHeight = deviceContext.screenHeightPixels;
        String locale = deviceContext.locale;
        String arch = deviceContext.arch;
        String family = deviceContext.family;
        String model = deviceContext.model;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Optional fields are written only when set or when defaults are to be encoded
        if (output.shouldEncodeElementDefault(desc, 0) || model != null) {
            // With default encoding off, a null model is skipped entirely rather than written as
            // an explicit null.
            output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, model);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || family != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, family);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || arch != null) {
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, arch);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || locale != null) {
            output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, locale);
        }
        // The same rule holds for the Integer and Boolean elements: a null is left out unless
        // defaults are encoded.
        if (output.shouldEncodeElementDefault(desc, 4) || screenHeight != null) {
            output.encodeNullableSerializableElement(desc, 4, IntSerializer.INSTANCE, screenHeight);
        }
        if (output.shouldEncodeElementDefault(desc, 5) || screenWidth != null) {
            output.encodeNullableSerializableElement(desc, 5, IntSerializer.INSTANCE, screenWidth);
        }
        if (output.shouldEncodeElementDefault(desc, 6) || simulator != null) {
            output.encodeNullableSerializableElement(desc, 6, BooleanSerializer.INSTANCE, simulator);
        }
        // The structure opened above is closed even when no element was written.
        output.endStructure(desc);
    }
}
