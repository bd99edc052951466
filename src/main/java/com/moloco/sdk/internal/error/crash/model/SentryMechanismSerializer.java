/*
 * Converts SentryMechanism to and from kotlinx.serialization formats through a two-element
 * descriptor: a type string at index 0 and a handled boolean at index 1, both marked required.
 * deserialize loops over the indices the decoder reports and stores each value. It sets bit 1 for
 * type and bit 2 for handled, then passes the mask and both values to SentryMechanism's
 * constructor. serialize writes both elements on every call.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import app.dispatch6.Assertions;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


public final class SentryMechanismSerializer implements GeneratedSerializer {
    public static final SentryMechanismSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        SentryMechanismSerializer sentryMechanismSerializer = new SentryMechanismSerializer();
        INSTANCE = sentryMechanismSerializer;
        // The order of the addElement calls sets index 0 for type and index 1 for handled; the
        // decode branches and encode calls rely on that order.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryMechanism", sentryMechanismSerializer, 2);
        serialDescriptor.addElement("type", false);
        serialDescriptor.addElement("handled", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        boolean running = true;
        String type = null;
        int seen = 0;
        // handled starts false, so a defined value is passed on even if the element never arrives;
        // seen then lacks bit 2.
        boolean handled = false;
        while (running) {
            int index = composite.decodeElementIndex(desc);
            // -1 is DECODE_DONE and ends the loop.
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                type = composite.decodeStringElement(desc, 0);
                seen |= 1;
            } else {
                // Any index other than -1, 0 or 1 goes to Assertions.rejectIndex; if that call returns, the
                // result is null.
                if (index != 1) {
                    app.dispatch6.Assertions.rejectIndex(index);
                    return null;
                }
                // Reached only when index is 1, because every other index returned above.
                handled = composite.decodeBooleanElement(desc, 1);
                seen |= 2;
            }
        }
        composite.endStructure(desc);
        // Example: input holding only type gives seen = 1 and handled = false. The receiving
        // constructor decides what the clear bit 2 means.
        return new SentryMechanism(seen, type, handled);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SentryMechanism mechanism = (SentryMechanism) value;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Both properties are required, so there is no shouldEncodeElementDefault check, unlike
        // the optional fields of SentryException.
        output.encodeStringElement(desc, 0, mechanism.type);
        output.encodeBooleanElement(desc, 1, mechanism.handled);
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }
}
