package mediacore;

/** Stand-in for the shrinker's outlined string join under a name no jar has: a, b and c appended to the builder. */
public final class TextUtil {
    private TextUtil() {
    }

    public static String join(String first, String second, StringBuilder builder, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
