package setup;

/** Stand-in for a shrinker-made string helper under this name (no library has it): a builder holding the text then the character. */
public final class BuilderUtils {
    private BuilderUtils() {}

    public static StringBuilder startWith(String text, char c) {
        StringBuilder sb = new StringBuilder(text);
        sb.append(c);
        return sb;
    }
}
