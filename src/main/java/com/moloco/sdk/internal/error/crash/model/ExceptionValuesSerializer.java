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
 * Single required field "values", a list decoded into SentryExceptionList.
 */
public final class ExceptionValuesSerializer implements vu.c0_2 {
    public static final ExceptionValuesSerializer INSTANCE;
    public static final b1_2 descriptor;

    static {
        ExceptionValuesSerializer serializer = new ExceptionValuesSerializer();
        INSTANCE = serializer;
        b1_2 pluginDescriptor = new b1_2("com.moloco.sdk.internal.error.crash.model.ExceptionValues", serializer, 1);
        pluginDescriptor.j("values", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Shares the list serializer held by SentryExceptionList, so encoding and decoding use the
        // same instance.
        return new KSerializer[]{SentryExceptionList.listSerializers[0]};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        b1_2 desc = descriptor;
        a_2 input = decoder.b(desc);
        KSerializer[] sentryExceptionListSerializers = SentryExceptionList.listSerializers;
        boolean reading = true;

        int seen = 0;
        List list = null;
        while (reading) {
            // -1 ends the loop. Index 0 reads the list and passes the previous value for a
            // repeated field. seen is assigned 1 because only one bit exists.
            int nextIndex = input.o(desc);
            if (nextIndex == -1) {
                reading = false;
            } else if (nextIndex == 0) {
                list = (List) input.D(desc, 0, sentryExceptionListSerializers[0], list);
                seen = 1;
            } else {
                // Any other index goes to c_2.d, and null is returned if that call comes back.
                c_2.d(nextIndex);
                return null;
            }
        }
        input.c(desc);
        // If values never arrived, seen stays 0 and the SentryExceptionList constructor receives
        // that.
        return new SentryExceptionList(seen, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SentryExceptionList sentryExceptionList = (SentryExceptionList) obj;
        b1_2 desc = descriptor;
        b_2 output = encoder.b(desc);
        // The exceptions list is always written under the "values" key, because decoding expects
        // it.
        output.f(desc, 0, SentryExceptionList.listSerializers[0], sentryExceptionList.exceptions);
        output.c(desc);
    }
}
