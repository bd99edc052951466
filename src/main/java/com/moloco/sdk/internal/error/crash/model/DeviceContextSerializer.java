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
import vu.o1_2;

/**
 * All seven fields are optional and nullable. An empty object decodes to a DeviceContext with
 * every field null.
 */
public final class DeviceContextSerializer implements vu.c0_2 {
    public static final DeviceContextSerializer INSTANCE;
    public static final b1_2 descriptor;

    static {
        DeviceContextSerializer serializer = new DeviceContextSerializer();
        INSTANCE = serializer;
        // The count 7 must match the j calls. Their order gives indices 0–6, which deserialize,
        // serialize and childSerializers all rely on.
        b1_2 pluginDescriptor = new b1_2("com.moloco.sdk.internal.error.crash.model.DeviceContext", serializer, 7);
        pluginDescriptor.j("model", true);
        pluginDescriptor.j("family", true);
        pluginDescriptor.j("arch", true);
        pluginDescriptor.j("locale", true);
        pluginDescriptor.j("screen_height_pixels", true);
        pluginDescriptor.j("screen_width_pixels", true);
        pluginDescriptor.j("simulator", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        o1_2 stringSerializer = o1_2.a;
        vu.j0_2 intSerializer = vu.j0_2.a;
        // Order follows the descriptor: four strings, two ints for screen height and width, then a
        // boolean. Each is wrapped by a2.r to permit null.
        return new KSerializer[]{
                a2.r(stringSerializer),
                a2.r(stringSerializer),
                a2.r(stringSerializer),
                a2.r(stringSerializer),
                a2.r(intSerializer),
                a2.r(intSerializer),
                a2.r(vu.f_2.a)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        b1_2 desc = descriptor;
        a_2 input = decoder.b(desc);

        String model = null;
        String family = null;
        String arch = null;
        String locale = null;
        Integer screenHeight = null;
        Integer screenWidth = null;
        Boolean simulator = null;
        boolean reading = true;
        int seen = 0;
        while (reading) {
            // Index i sets bit 1 << i; screen_width_pixels (5) sets 32, for example. -1 ends the
            // loop. A repeated field overwrites, with the previous value passed in.
            int nextIndex = input.o(desc);
            switch (nextIndex) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    model = (String) input.B(desc, 0, o1_2.a, model);
                    seen |= 1;
                    break;
                case 1:
                    family = (String) input.B(desc, 1, o1_2.a, family);
                    seen |= 2;
                    break;
                case 2:
                    arch = (String) input.B(desc, 2, o1_2.a, arch);
                    seen |= 4;
                    break;
                case 3:
                    locale = (String) input.B(desc, 3, o1_2.a, locale);
                    seen |= 8;
                    break;
                case 4:
                    screenHeight = (Integer) input.B(desc, 4, vu.j0_2.a, screenHeight);
                    seen |= 16;
                    break;
                case 5:
                    screenWidth = (Integer) input.B(desc, 5, vu.j0_2.a, screenWidth);
                    seen |= 32;
                    break;
                case 6:
                    simulator = (Boolean) input.B(desc, 6, vu.f_2.a, simulator);
                    seen |= 64;
                    break;
                default:
                    // An index outside 0–6 goes to c_2.d, and null is returned if that call comes
                    // back.
                    c_2.d(nextIndex);
                    return null;
            }
        }
        input.c(desc);
        return new DeviceContext(seen, model, family, arch, locale, screenHeight, screenWidth, simulator);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DeviceContext deviceContext = (DeviceContext) obj;

        Boolean simulator = deviceContext.simulator;
        Integer screenWidth = deviceContext.screenWidthPixels;
        Integer screenHeight = deviceContext.screenHeightPixels;
        String locale = deviceContext.locale;
        String arch = deviceContext.arch;
        String family = deviceContext.family;
        String model = deviceContext.model;
        b1_2 desc = descriptor;
        b_2 output = encoder.b(desc);
        // Optional fields are written only when set or when defaults are to be encoded
        if (output.p(desc) || model != null) {
            output.i(desc, 0, o1_2.a, model);
        }
        if (output.p(desc) || family != null) {
            output.i(desc, 1, o1_2.a, family);
        }
        if (output.p(desc) || arch != null) {
            output.i(desc, 2, o1_2.a, arch);
        }
        if (output.p(desc) || locale != null) {
            output.i(desc, 3, o1_2.a, locale);
        }
        if (output.p(desc) || screenHeight != null) {
            output.i(desc, 4, vu.j0_2.a, screenHeight);
        }
        if (output.p(desc) || screenWidth != null) {
            output.i(desc, 5, vu.j0_2.a, screenWidth);
        }
        if (output.p(desc) || simulator != null) {
            output.i(desc, 6, vu.f_2.a, simulator);
        }
        output.c(desc);
    }
}
