package app.builders;

/** Stand-in for a shrinker-made helper under this name (no library has it): consume only checks that a value is there. */
public final class BuilderUtils {
    private BuilderUtils() {}

    public static void consume(Object value) {
        if (value == null) throw new NullPointerException();
    }
}
