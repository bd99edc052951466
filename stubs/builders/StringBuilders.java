package builders;

/** Shrinker-made helper under an invented name: a builder of a string and a character after it. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String text, char next) {
        return new StringBuilder(text).append(next);
    }
}
