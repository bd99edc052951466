package text;

/** A shrinker-made string helper under an invented name: only the members called. builderOf starts a builder with a text and a separator. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static StringBuilder builderOf(String text, char separator) {
        return new StringBuilder(text).append(separator);
    }
}
