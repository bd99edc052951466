package app.text;

/** Outlined string building. */
public final class StringConcat {
    private StringConcat() {
    }

    /** prefix, value, suffix in a builder that the caller goes on appending to. */
    public static StringBuilder build(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
