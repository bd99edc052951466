package com.talderex.isometricviewer.engine;

import kotlin.math.MathKt;
import notifications.MathUtils;

/**
 * Converts between 8-bit sRGB values and linear-light values.
 */
public abstract class SrgbConverter {

    /**
     * 256-entry lookup table mapping 8-bit sRGB to linear-light values.
     */
    public static final double[] linearTable;

    static {
        // Built once at class load, so decoding a channel is a single array lookup.
        final double[] t = new double[256];
        for (int i = 0; i < 256; i++) {
            final double s = i / 255.0;
            // The sRGB curve is linear below 0.04045 and a 2.4 power above it. Index 0 gives 0.0
            // and index 255 gives 1.0.
            t[i] = (s <= 0.04045) ? (s / 12.92) : Math.pow((s + 0.055) / 1.055, 2.4);
        }
        linearTable = t;
    }

    /**
     * Encodes one linear-light value as an 8-bit sRGB channel.
     */
    public static int encodeSrgb(final double l) {
        // Inverse curve, using exponent 1/2.4 above 0.0031308.
        final double s = (l <= 0.0031308) ? (l * 12.92)
                : Math.pow(l, 0.4166666666666667) * 1.055 - 0.055;
        // The clamp keeps out-of-range input within 0 to 255. For example, 1.0 gives 255.
        return MathUtils.clampInt(MathKt.roundToInt(s * 255), 0, 255);
    }
}
