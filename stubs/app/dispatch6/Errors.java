package app.dispatch6;

/** Stand-in for the shrinker's outlined throw helper under this name (not in the tree). */
public final class Errors {
    private Errors() {}

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
