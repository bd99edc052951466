package util;

/** Stand-in for a shrinker-made helper under this name (no library has it): readIntProperty reads an int system property, with the default when unset. */
public final class ColorMath {
    private ColorMath() {}

    public static int readIntProperty(int defaultValue, int kind, String name) {
        return Integer.getInteger(name, defaultValue);
    }
}
