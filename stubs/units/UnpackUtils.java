package units;

/** Stand-in for the UI toolkit's packed constraints reader under this name (no jar has it): width in the high 32 bits, height in the low. */
public final class UnpackUtils {
    private UnpackUtils() {}

    public static int width(long constraints) {
        return (int) (constraints >>> 32);
    }

    public static int height(long constraints) {
        return (int) constraints;
    }
}
