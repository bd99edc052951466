package strings;

/** The shrinker's outlined string builder start under the name the Google bridge uses: the text, then a separator. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static StringBuilder newBuilder(String text, char separator) {
        return new StringBuilder(text).append(separator);
    }
}
