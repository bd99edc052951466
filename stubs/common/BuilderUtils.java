package common;

/** Stand-in for a shrinker-made hash helper under this name (no library has it): folds a boolean into a running hash. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static int mix(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
