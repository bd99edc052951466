package colors;

import android.util.Half;

/**
 * Stand-in for the UI toolkit's packed colour reader under this name (no jar has it): a colour whose low six bits (its
 * colour space id) are 0 is sRGB with ARGB in the high 32 bits; any other keeps red, green and blue as half floats in
 * bits 48, 32 and 16 and its alpha in ten bits from bit 6.
 */
public final class ColorLong {
    private ColorLong() {}

    public static float red(long v) {
        return (v & 0x3fL) == 0 ? ((v >>> 48) & 0xff) / 255f : Half.toFloat((short) (v >>> 48));
    }

    public static float green(long v) {
        return (v & 0x3fL) == 0 ? ((v >>> 40) & 0xff) / 255f : Half.toFloat((short) (v >>> 32));
    }

    public static float blue(long v) {
        return (v & 0x3fL) == 0 ? ((v >>> 32) & 0xff) / 255f : Half.toFloat((short) (v >>> 16));
    }

    public static float alpha(long v) {
        return (v & 0x3fL) == 0 ? ((v >>> 56) & 0xff) / 255f : ((v >>> 6) & 0x3ff) / 1023f;
    }
}
