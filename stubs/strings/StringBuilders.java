package strings;

/** Stand-in for a shrinker-outlined string join under this name (not in the tree): prefix, number, suffix in a builder. */
public final class StringBuilders {
    private StringBuilders() {}

    public static StringBuilder withNumber(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder of(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
