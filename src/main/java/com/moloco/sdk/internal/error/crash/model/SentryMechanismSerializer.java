package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import vu.b1_2;
import vu.o1_2;

public final class SentryMechanismSerializer implements vu.c0_2 {
    public static final SentryMechanismSerializer INSTANCE;
    public static final b1_2 descriptor;

    static {
        SentryMechanismSerializer sentryMechanismSerializer = new SentryMechanismSerializer();
        INSTANCE = sentryMechanismSerializer;
        b1_2 serialDescriptor = new b1_2("com.moloco.sdk.internal.error.crash.model.SentryMechanism", sentryMechanismSerializer, 2);
        // Indices 0 (type) and 1 (handled) are shared by deserialize, serialize and
        // childSerializers; reordering these calls desynchronizes all three.
        serialDescriptor.j("type", false);
        serialDescriptor.j("handled", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        b1_2 desc = descriptor;
        uu.a_2 composite = decoder.b(desc);
        boolean running = true;
        String type = null;
        int seen = 0;
        // handled starts false. Bit 2 of seen records whether it was actually read, so a default
        // false differs from a decoded false.
        boolean handled = false;
        while (running) {
            int index = composite.o(desc);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                type = composite.n(desc, 0);
                seen |= 1;
            } else {
                // Any index other than -1, 0 or 1 goes to cw.c_2.d; if that call returns, the
                // result is null.
                if (index != 1) {
                    cw.c_2.d(index);
                    return null;
                }
                handled = composite.y(desc, 1);
                seen |= 2;
            }
        }
        composite.c(desc);
        return new PackIdentity(seen, type, handled);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PackIdentity mechanism = (PackIdentity) value;
        b1_2 desc = descriptor;
        uu.b_2 output = encoder.b(desc);
        // Both fields are always written, unlike the conditional optional fields of the exception
        // serializer.
        output.y(desc, 0, mechanism.type);
        output.x(desc, 1, mechanism.handled);
        output.c(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // A string then a boolean, in descriptor index order.
        return new KSerializer[]{o1_2.a, vu.f_2.a};
    }
}
