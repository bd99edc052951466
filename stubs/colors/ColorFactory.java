package colors;

import android.util.Half;

import graphics.color.ColorSpace2;

/** Stand-in for the UI toolkit's colour packing under this name (no jar has it): the layout ColorLong reads. */
public final class ColorFactory {
    private ColorFactory() {}

    public static long create(float red, float green, float blue, float alpha, ColorSpace2 space) {
        if (space.isSrgb()) {
            long argb = ((long) channel(alpha) << 24) | (channel(red) << 16) | (channel(green) << 8) | channel(blue);
            return argb << 32;
        }
        long packedAlpha = (long) (Math.max(0f, Math.min(1f, alpha)) * 1023f + 0.5f);
        return ((Half.toHalf(red) & 0xffffL) << 48) | ((Half.toHalf(green) & 0xffffL) << 32)
                | ((Half.toHalf(blue) & 0xffffL) << 16) | (packedAlpha << 6) | (space.id & 0x3fL);
    }

    private static int channel(float value) {
        return (int) (Math.max(0f, Math.min(1f, value)) * 255f + 0.5f);
    }
}
