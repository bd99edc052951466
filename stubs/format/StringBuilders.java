package format;

/**
 * Stand-in for the compiler-made string building helpers that the code calls under this name:
 * each appends its arguments in order and returns the text.
 */
public final class StringBuilders {
    private StringBuilders() {}

    /** prefix, a, middle, b and suffix, left open for the next parts (EditorCellTarget's toString). */
    public static StringBuilder builderWithPair(int a, int b, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(a).append(middle).append(b).append(suffix);
    }

    /** Appends value, label, second and next. */
    public static void appendPair(StringBuilder sb, int value, String label, int second, String next) {
        sb.append(value).append(label).append(second).append(next);
    }

    public static String appendClosing(StringBuilder sb, long value, char closing) {
        return sb.append(value).append(closing).toString();
    }
}
