package checks;

/** Stand-in for the database library's assertion helper under this name (not in the tree). */
public final class Assert {
    private Assert() {}

    public static void isTrue(boolean condition, String message) {
        if (!condition) throw new AssertionError("hardAssert failed: " + message);
    }
}
