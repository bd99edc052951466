// Stand-in for the shrinker's outlined boolean step of a data class's hashCode under the short name its callers use.
package booleanhash;

public final class BooleanHashStep {
    private BooleanHashStep() {
    }

    /** (hash + the boolean's hash code) * multiplier. */
    public static int step(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
