package util;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): an argument check with its message. */
public final class Validation {
    private Validation() {
    }

    public static void checkArgument(Object message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
