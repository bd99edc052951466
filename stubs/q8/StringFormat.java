// Stand-in for the shrinker's outlined string join of a data class's toString under the name its
// callers use: only the members called.
package q8;

public final class StringFormat {
    private StringFormat() {
    }

    /** first + a + second + b + third. */
    public static String format(int a, int b, String first, String second, String third) {
        return first + a + second + b + third;
    }

    /** The same join, left open in a builder for more parts. */
    public static StringBuilder builder(int a, int b, String first, String second, String third) {
        return new StringBuilder(first).append(a).append(second).append(b).append(third);
    }

    /** builder + a + second + b + third. */
    public static String append(StringBuilder builder, int a, String second, int b, String third) {
        return builder.append(a).append(second).append(b).append(third).toString();
    }

    /** ads: prefix + value + suffix. */
    public static String wrap(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
