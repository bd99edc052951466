package util;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): the outlined tail of a toString: the builder, then key, separator and value; and an outlined sum of four counts. */
public final class StringAppender {
    private StringAppender() {
    }

    public static String appendFields(String key, String separator, StringBuilder builder, String value) {
        return builder.append(key).append(separator).append(value).toString();
    }

    public static int sum(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
