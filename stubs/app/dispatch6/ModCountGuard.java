package app.dispatch6;

/** Stand-in for the shrinker's outlined throw of an iterator's state check under this name: remove() without a next(). */
public final class ModCountGuard {
    private ModCountGuard() {}

    public static void check() {
        throw new IllegalStateException();
    }
}
