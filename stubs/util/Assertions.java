package util;

/** Stand-in for the media library's assertion helper under this name (not in the tree). */
public final class Assertions {
    private Assertions() {}

    public static void fail() {
        throw new IllegalStateException();
    }
}
