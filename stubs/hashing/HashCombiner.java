package hashing;

/** Stand-in for a shrinker-made hash helper under this name (no library has it): adds the float's hash to the running result and multiplies by the factor. */
public final class HashCombiner {
    private HashCombiner() {}

    public static int combine(float value, int result, int factor) {
        return (result + Float.hashCode(value)) * factor;
    }
}
