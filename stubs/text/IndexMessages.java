package text;

/** Stand-in for a shrinker-outlined message builder under this name (not in the tree): two values between three labels. */
public final class IndexMessages {
    private IndexMessages() {
    }

    public static String describe(int first, int second, String firstLabel, String secondLabel, String tail) {
        return firstLabel + first + secondLabel + second + tail;
    }
}
