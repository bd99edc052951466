/*
 * Converts SentryException to and from any kotlinx.serialization format through one six-element
 * descriptor built once in the static block. deserialize walks the element indices the decoder
 * reports and keeps each property in a local. It records each decoded index in a bitmask, then
 * passes the locals and mask to SentryException's mask constructor. That constructor enforces the
 * required type and nulls the unseen fields. serialize always writes type and writes each optional
 * element only when it is non-null or the encoder asks for defaults. childSerializers lists the
 * element serializers in the same index order as the descriptor.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.dispatch6.Assertions;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;



public final class SentryExceptionSerializer implements GeneratedSerializer {
    public static final SentryExceptionSerializer INSTANCE;
    /**
     * SentryException's mask constructor also reads this descriptor, passing it to
     * throwMissingFieldException to name a missing field.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        SentryExceptionSerializer sentryExceptionSerializer = new SentryExceptionSerializer();
        INSTANCE = sentryExceptionSerializer;
        // The order of the addElement calls fixes each property's index from 0 to 5. Both the
        // decode switch and the encode element numbers depend on that order, so reordering these
        // lines changes the wire mapping.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryException", sentryExceptionSerializer, 6);
        // false marks type as required; the other five elements are flagged optional, so input may
        // omit them.
        serialDescriptor.addElement("type", false);
        serialDescriptor.addElement("module", true);
        serialDescriptor.addElement("value", true);
        serialDescriptor.addElement("thread_id", true);
        serialDescriptor.addElement("mechanism", true);
        serialDescriptor.addElement("stacktrace", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        // seen gets one bit per decoded index, 1 << index: type 1, module 2, value 4, thread_id 8,
        // mechanism 16, stacktrace 32.
        int seen = 0;
        String type = null;
        String module = null;
        String value = null;
        Long threadId = null;
        SentryMechanism mechanism = null;
        Stacktrace stacktrace = null;
        boolean running = true;
        while (running) {
            // Elements can arrive in any order. -1 is CompositeDecoder.DECODE_DONE, meaning the
            // structure has no more elements.
            int index = composite.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    running = false;
                    continue;
                case 0:
                    type = composite.decodeStringElement(desc, 0);
                    seen |= 1;
                    continue;
                case 1:
                    // The current local is passed as the previous value in case the key appears
                    // again. An explicit null in the input yields null here but still sets bit 2,
                    // so input {"type":"E","module":null} gives seen = 3.
                    module = (String) composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, module);
                    seen |= 2;
                    continue;
                case 2:
                    value = (String) composite.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value);
                    seen |= 4;
                    continue;
                case 3:
                    // Same pattern for the nullable Long; a thread id present as null still counts
                    // as seen.
                    threadId = (Long) composite.decodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, threadId);
                    seen |= 8;
                    continue;
                case 4:
                    mechanism = (SentryMechanism) composite.decodeNullableSerializableElement(desc, 4, SentryMechanismSerializer.INSTANCE, mechanism);
                    seen |= 16;
                    continue;
                case 5:
                    stacktrace = (Stacktrace) composite.decodeNullableSerializableElement(desc, 5, StacktraceSerializer.INSTANCE, stacktrace);
                    seen |= 32;
                    continue;
                default:
                    // Any index outside 0 to 5 goes to Assertions.rejectIndex; if that call returns, the result
                    // is null.
                    app.dispatch6.Assertions.rejectIndex(index);
                    return null;
            }
        }
        // Closes the structure on the decoder after the loop and before the result is built.
        composite.endStructure(desc);
        // Example: input with only type and thread_id gives seen = 1 | 8 = 9, so module, value,
        // mechanism and stacktrace become null. Input without type leaves bit 0 clear and the
        // constructor throws.
        return new SentryException(seen, type, module, value, threadId, mechanism, stacktrace);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // value is cast without a check, so anything other than a SentryException fails here with
        // ClassCastException.
        SentryException exception = (SentryException) value;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // type is element 0 and marked required, so it is written on every call with no default
        // check.
        output.encodeStringElement(desc, 0, exception.type);
        // Optional properties are written only when set or when defaults must be encoded
        if (output.shouldEncodeElementDefault(desc, 1) || exception.module != null) {
            // When shouldEncodeElementDefault is true, a null module is written as an explicit
            // null instead of being left out.
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, exception.module);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || exception.value != null) {
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, exception.value);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || exception.thread_id != null) {
            output.encodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, exception.thread_id);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || exception.mechanism != null) {
            output.encodeNullableSerializableElement(desc, 4, SentryMechanismSerializer.INSTANCE, exception.mechanism);
        }
        if (output.shouldEncodeElementDefault(desc, 5) || exception.stacktrace != null) {
            output.encodeNullableSerializableElement(desc, 5, StacktraceSerializer.INSTANCE, exception.stacktrace);
        }
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        // Order must match the descriptor: a plain string serializer for the required type at
        // index 0, then nullable wrappers for the five optional properties.
        return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(SentryMechanismSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StacktraceSerializer.INSTANCE)};
    }
}
