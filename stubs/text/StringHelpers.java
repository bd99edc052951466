package text;

/** Stand-in (the shrinker's outlined string building under a name no jar has): appends a text and a number and gives the string. */
public final class StringHelpers {
    private StringHelpers() {}

    public static String appendAndBuild(StringBuilder builder, String text, int value) {
        return builder.append(text).append(value).toString();
    }
}
