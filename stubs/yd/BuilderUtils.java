package yd;

/** Stand-in for a shrunk hashing helper under a name no jar has (not served): one boolean folded into a running hash. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
