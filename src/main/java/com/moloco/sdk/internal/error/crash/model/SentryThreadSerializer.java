/*
 * Converts SentryThread to and from a four-element structure. id and crashed are required
 * primitives, while name and stacktrace are optional and nullable. Decoding reads elements in any
 * order through an if chain keyed on the element index and tracks them in seen. It leaves the
 * SentryThread constructor to reject input that lacks id or crashed. Encoding writes id and
 * crashed every time, then writes name and stacktrace only when they are non-null or the encoder
 * asks for defaults.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.dispatch6.Assertions;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;





public final class SentryThreadSerializer implements GeneratedSerializer {
    public static final SentryThreadSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        SentryThreadSerializer serializer = new SentryThreadSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryThread", serializer, 4);
        // id and crashed are added as required (false), matching the mask 3 that the SentryThread
        // constructor checks.
        pluginDescriptor.addElement("id", false);
        pluginDescriptor.addElement("crashed", false);
        // name and stacktrace are optional, so absent ones leave bits 4 and 8 clear and decode to
        // null.
        pluginDescriptor.addElement("name", true);
        pluginDescriptor.addElement("stacktrace", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The first two entries are plain primitive serializers; only name and stacktrace are
        // wrapped as nullable.
        return new KSerializer[]{LongSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StacktraceSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);

        // The starting values 0 and false never reach a finished SentryThread, because the
        // constructor throws unless both of their bits are set.
        long id = 0;
        boolean crashed = false;
        boolean reading = true;
        int seen = 0;
        Stacktrace stacktrace = null;
        String name = null;
        while (reading) {
            int nextIndex = input.decodeElementIndex(desc);
            // The chain tests -1 first, then indexes 0, 1, 2 and 3 by nesting. Any other index
            // goes to Assertions.rejectIndex and returns null.
            if (nextIndex != -1) {
                if (nextIndex != 0) {
                    if (nextIndex != 1) {
                        if (nextIndex != 2) {
                            if (nextIndex == 3) {
                                // The stacktrace read so far is passed as previousValue if the
                                // element repeats.
                                stacktrace = (Stacktrace) input.decodeNullableSerializableElement(desc, 3, StacktraceSerializer.INSTANCE, stacktrace);
                                seen |= 8;
                            } else {
                                Assertions.rejectIndex(nextIndex);
                                return null;
                            }
                        } else {
                            name = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, name);
                            seen |= 4;
                        }
                    } else {
                        // Primitive elements are read with decodeBooleanElement and
                        // decodeLongElement rather than through a serializer.
                        crashed = input.decodeBooleanElement(desc, 1);
                        seen |= 2;
                    }
                } else {
                    id = input.decodeLongElement(desc, 0);
                    seen |= 1;
                }
            } else {
                reading = false;
            }
        }
        input.endStructure(desc);
        // Example: input holding only crashed and stacktrace gives seen 10, and the constructor
        // throws because bit 1 (id) is missing.
        return new SentryThread(seen, id, crashed, name, stacktrace);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SentryThread sentryThread = (SentryThread) obj;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);

        long id = sentryThread.id;
        Stacktrace stacktrace = sentryThread.stacktrace;
        String name = sentryThread.name;
        // id and crashed are written unconditionally because both are required on decode.
        output.encodeLongElement(desc, 0, id);
        output.encodeBooleanElement(desc, 1, sentryThread.crashed);
        // Optional fields are written only when set or when defaults are to be encoded
        if (output.shouldEncodeElementDefault(desc, 2) || name != null) {
            // A null name is left out unless defaults are encoded, and decoding the result still
            // yields null.
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, name);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || stacktrace != null) {
            output.encodeNullableSerializableElement(desc, 3, StacktraceSerializer.INSTANCE, stacktrace);
        }
        // The structure opened above is closed after the optional elements, whether or not they
        // were written.
        output.endStructure(desc);
    }
}
