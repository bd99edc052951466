package format;

/**
 * Stand-in for the compiler-made string building helpers that the code calls under this name:
 * each appends its arguments in order and returns the text.
 */
public final class StringBuilders {
    private StringBuilders() {}

    public static String appendClosing(StringBuilder sb, long value, char closing) {
        return sb.append(value).append(closing).toString();
    }
}
