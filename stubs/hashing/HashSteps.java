// Stand-in for the shrinker's outlined hash steps of a data class's hashCode under the short name its callers use:
// only the members called.
package hashing;

public final class HashSteps {
    private HashSteps() {
    }

    /** (hash + the string's hash code) * multiplier. */
    public static int stringStep(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** (hash + the long's hash code) * multiplier. */
    public static int longStep(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
