package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import um.a2;

import vu.b1_2;
import vu.o0_2;
import vu.o1_2;

public final class SentryExceptionSerializer implements vu.c0_2 {
    public static final SentryExceptionSerializer INSTANCE;
    public static final b1_2 descriptor;

    static {
        // Registration order fixes element indices 0 to 5. The deserialize switch, the seen bit
        // positions and the serialize indices all depend on it, so keep all four in step. The
        // count 6 must match the six names.
        SentryExceptionSerializer sentryExceptionSerializer = new SentryExceptionSerializer();
        INSTANCE = sentryExceptionSerializer;
        b1_2 serialDescriptor = new b1_2("com.moloco.sdk.internal.error.crash.model.SentryException", sentryExceptionSerializer, 6);
        serialDescriptor.j("type", false);
        serialDescriptor.j("module", true);
        serialDescriptor.j("value", true);
        serialDescriptor.j("thread_id", true);
        serialDescriptor.j("mechanism", true);
        serialDescriptor.j("stacktrace", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        b1_2 desc = descriptor;
        uu.a_2 composite = decoder.b(desc);
        // Bit n is set when element n is read. For example, type plus thread_id gives 1|8 = 9, and
        // the constructor then nulls module, value, mechanism and stacktrace.
        int seen = 0;
        String type = null;
        String module = null;
        String value = null;
        Long threadId = null;
        PackIdentity mechanism = null;
        Stacktrace stacktrace = null;
        boolean running = true;
        // Reads elements in whatever order they arrive until index -1 ends the structure.
        while (running) {
            int index = composite.o(desc);
            switch (index) {
                case -1:
                    running = false;
                    continue;
                case 0:
                    // Type is read directly, while the optional fields pass their previous value
                    // back into the read call.
                    type = composite.n(desc, 0);
                    seen |= 1;
                    continue;
                case 1:
                    module = (String) composite.B(desc, 1, o1_2.a, module);
                    seen |= 2;
                    continue;
                case 2:
                    value = (String) composite.B(desc, 2, o1_2.a, value);
                    seen |= 4;
                    continue;
                case 3:
                    threadId = (Long) composite.B(desc, 3, o0_2.a, threadId);
                    seen |= 8;
                    continue;
                case 4:
                    mechanism = (PackIdentity) composite.B(desc, 4, SentryMechanismSerializer.INSTANCE, mechanism);
                    seen |= 16;
                    continue;
                case 5:
                    stacktrace = (Stacktrace) composite.B(desc, 5, StacktraceSerializer.INSTANCE, stacktrace);
                    seen |= 32;
                    continue;
                default:
                    // Any index outside 0 to 5 goes to cw.c_2.d; if that call returns, the result
                    // is null.
                    cw.c_2.d(index);
                    return null;
            }
        }
        // The structure is closed before the object is built, so a constructor failure happens
        // after input is fully consumed.
        composite.c(desc);
        return new SentryException(seen, type, module, value, threadId, mechanism, stacktrace);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SentryException exception = (SentryException) value;
        b1_2 desc = descriptor;
        uu.b_2 output = encoder.b(desc);
        // Type is written unconditionally with no null check.
        output.y(desc, 0, exception.type);
        // Optional properties are written only when set or when defaults must be encoded
        if (output.p(desc) || exception.module != null) {
            output.i(desc, 1, o1_2.a, exception.module);
        }
        if (output.p(desc) || exception.value != null) {
            output.i(desc, 2, o1_2.a, exception.value);
        }
        if (output.p(desc) || exception.thread_id != null) {
            output.i(desc, 3, o0_2.a, exception.thread_id);
        }
        if (output.p(desc) || exception.mechanism != null) {
            output.i(desc, 4, SentryMechanismSerializer.INSTANCE, exception.mechanism);
        }
        if (output.p(desc) || exception.stacktrace != null) {
            output.i(desc, 5, StacktraceSerializer.INSTANCE, exception.stacktrace);
        }
        output.c(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        o1_2 stringSerializer = o1_2.a;
        // Order must mirror the descriptor indices. Every entry except type goes through a2.r.
        return new KSerializer[]{stringSerializer, a2.r(stringSerializer), a2.r(stringSerializer), a2.r(o0_2.a), a2.r(SentryMechanismSerializer.INSTANCE), a2.r(StacktraceSerializer.INSTANCE)};
    }
}
