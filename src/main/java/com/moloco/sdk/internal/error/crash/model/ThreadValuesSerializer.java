package com.moloco.sdk.internal.error.crash.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.dispatch6.c_2;

import uu.a_2;
import uu.b_2;

import vu.b1_2;

/**
 * Single required field "values", a list encoded through ThreadValues.serializers[0].
 */
public final class ThreadValuesSerializer implements vu.c0_2 {
    public static final ThreadValuesSerializer INSTANCE;
    public static final b1_2 descriptor;

    static {
        ThreadValuesSerializer serializer = new ThreadValuesSerializer();
        INSTANCE = serializer;
        b1_2 pluginDescriptor = new b1_2("com.moloco.sdk.internal.error.crash.model.ThreadValues", serializer, 1);
        pluginDescriptor.j("values", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Shares the list serializer held by ThreadValues, so encoding and decoding use the same
        // instance.
        return new KSerializer[]{ThreadValues.serializers[0]};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        b1_2 desc = descriptor;
        a_2 input = decoder.b(desc);
        KSerializer[] sentrySerializers = ThreadValues.serializers;
        boolean reading = true;

        int seen = 0;
        List list = null;
        while (reading) {
            // -1 ends the loop. Index 0 reads the list and passes the previous value for a
            // repeated field. seen is assigned 1 instead of or-ed because only one bit exists.
            int nextIndex = input.o(desc);
            if (nextIndex == -1) {
                reading = false;
            } else if (nextIndex == 0) {
                list = (List) input.D(desc, 0, sentrySerializers[0], list);
                seen = 1;
            } else {
                // Any other index goes to c_2.d, and null is returned if that call comes back.
                c_2.d(nextIndex);
                return null;
            }
        }
        input.c(desc);
        // If values never arrived, seen stays 0 and the ThreadValues constructor rejects it.
        return new ThreadValues(seen, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ThreadValues threadValues = (ThreadValues) obj;
        b1_2 desc = descriptor;
        b_2 output = encoder.b(desc);
        output.f(desc, 0, ThreadValues.serializers[0], threadValues.values);
        output.c(desc);
    }
}
