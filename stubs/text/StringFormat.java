package text;

/** Stand-in for a shrinker-outlined string helper under an invented name (no library has it): a builder started with a prefix, a number and a separator. */
public final class StringFormat {
    private StringFormat() {
    }

    public static StringBuilder startBuilder(int value, String prefix, String separator) {
        return new StringBuilder(prefix).append(value).append(separator);
    }
}
