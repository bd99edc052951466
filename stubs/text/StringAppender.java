package text;

/** Stand-in for a shrinker-made string helper under this name (no library has it): appends a value to a text, or a value and a closing character to a builder, and returns the text. */
public final class StringAppender {
    private StringAppender() {}

    /** The text followed by the value, as the outlined concatenation "text" + value. */
    public static String append(int value, String text) {
        return text + value;
    }

    public static String appendClosing(StringBuilder sb, float value, char closing) {
        return sb.append(value).append(closing).toString();
    }
}
