package graphics;

/** Stand-in for the UI toolkit's colour luminance under this name (no jar has it): the relative luminance of an sRGB colour packed as ColorLong keeps it. */
public final class ColorFactory {
    private ColorFactory() {}

    public static float luminance(long color) {
        int argb = (int) (color >>> 32);
        return (float) (0.2126 * linear((argb >> 16) & 0xff) + 0.7152 * linear((argb >> 8) & 0xff) + 0.0722 * linear(argb & 0xff));
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
