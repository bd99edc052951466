package app.dispatch6;

/** Stand-in for a shrinker-outlined throw helper under an invented name: a value other than the one a branch takes fails its cast. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void rejectNonNull() {
        throw new ClassCastException();
    }
}
