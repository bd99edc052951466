package graphics.color;

/** Stand-in for the UI toolkit's colour model under this name (no jar has it): a model packs its component count above its index. */
public final class ColorMath {
    public static final long RGB = 3L << 32;
    public static final long XYZ = (3L << 32) | 1;
    public static final int INDEX = 0;

    private ColorMath() {}

    public static boolean same(long a, long b) {
        return a == b;
    }

    public static String describe(long model) {
        return model == RGB ? "Rgb" : model == XYZ ? "Xyz" : "Unknown";
    }
}
