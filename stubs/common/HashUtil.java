package common;

/** Stand-in for a shrinker-made string helper under this name (no library has it): a builder holding the three texts in order. */
public final class HashUtil {
    private HashUtil() {
    }

    public static StringBuilder join(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
