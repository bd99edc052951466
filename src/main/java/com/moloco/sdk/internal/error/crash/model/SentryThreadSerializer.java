package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.dispatch6.c_2;

import um.a2;

import uu.a_2;
import uu.b_2;

import vu.b1_2;
import vu.o0_2;
import vu.o1_2;

/**
 * Encodes SentryThread as four indexed fields. id and crashed are required; name and stacktrace
 * are optional and may be absent or null.
 */
public final class SentryThreadSerializer implements vu.c0_2 {
    public static final SentryThreadSerializer INSTANCE;
    public static final b1_2 descriptor;

    static {
        SentryThreadSerializer serializer = new SentryThreadSerializer();
        INSTANCE = serializer;
        // The count 4 must match the number of j calls below. The order of those calls fixes the
        // index each field decodes under.
        b1_2 pluginDescriptor = new b1_2("com.moloco.sdk.internal.error.crash.model.SentryThread", serializer, 4);
        pluginDescriptor.j("id", false);
        pluginDescriptor.j("crashed", false);
        pluginDescriptor.j("name", true);
        pluginDescriptor.j("stacktrace", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Array order follows the field indices. The last two are wrapped by a2.r so null values
        // can be carried.
        return new KSerializer[]{o0_2.a, vu.f_2.a, a2.r(o1_2.a), a2.r(StacktraceSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        b1_2 desc = descriptor;
        a_2 input = decoder.b(desc);

        long id = 0;
        boolean crashed = false;
        boolean reading = true;
        int seen = 0;
        Stacktrace stacktrace = null;
        String name = null;
        while (reading) {
            // Fields may arrive in any order, and index i sets bit 1 << i in seen. -1 ends the
            // loop. A repeated field overwrites the earlier value.
            int nextIndex = input.o(desc);
            if (nextIndex != -1) {
                if (nextIndex != 0) {
                    if (nextIndex != 1) {
                        if (nextIndex != 2) {
                            if (nextIndex == 3) {
                                stacktrace = (Stacktrace) input.B(desc, 3, StacktraceSerializer.INSTANCE, stacktrace);
                                seen |= 8;
                            } else {
                                // An index outside 0–3 goes to c_2.d, and null is returned if that
                                // call comes back.
                                c_2.d(nextIndex);
                                return null;
                            }
                        } else {
                            name = (String) input.B(desc, 2, o1_2.a, name);
                            seen |= 4;
                        }
                    } else {
                        crashed = input.y(desc, 1);
                        seen |= 2;
                    }
                } else {
                    id = input.g(desc, 0);
                    seen |= 1;
                }
            } else {
                reading = false;
            }
        }
        // The structure ends before construction. The constructor then rejects input that lacks id
        // or crashed.
        input.c(desc);
        return new SentryThread(seen, id, crashed, name, stacktrace);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SentryThread sentryThread = (SentryThread) obj;
        b1_2 desc = descriptor;
        b_2 output = encoder.b(desc);

        long id = sentryThread.id;
        Stacktrace stacktrace = sentryThread.stacktrace;
        String name = sentryThread.name;
        // id and crashed are always written, because decoding needs both bits to be set.
        output.E(desc, 0, id);
        output.x(desc, 1, sentryThread.crashed);
        // Optional fields are written only when set or when defaults are to be encoded
        if (output.p(desc) || name != null) {
            output.i(desc, 2, o1_2.a, name);
        }
        if (output.p(desc) || stacktrace != null) {
            output.i(desc, 3, StacktraceSerializer.INSTANCE, stacktrace);
        }
        output.c(desc);
    }
}
