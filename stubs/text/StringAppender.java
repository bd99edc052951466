package text;

/** Stand-in for a shrinker-made string helper under this name (no library has it): appends the value and the closing character and returns the text. */
public final class StringAppender {
    private StringAppender() {}

    public static String appendClosing(StringBuilder sb, float value, char closing) {
        return sb.append(value).append(closing).toString();
    }
}
