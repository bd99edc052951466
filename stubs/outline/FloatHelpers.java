// Stand-in for the shrinker's outlined float helpers of data classes (hashCode steps, toString pieces) under the
// short name the engine's value classes use: only the members called.
package outline;

public final class FloatHelpers {
    private FloatHelpers() {
    }

    /** One step of a field-by-field hash: (hash + the float's hash code) * multiplier. */
    public static int hashStep(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** Appends the last float field and the closing text, and returns the whole string. */
    public static String finish(StringBuilder builder, float value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** A new builder with two labelled floats and the next label. */
    public static StringBuilder beginPairs(String first, float firstValue, String second, float secondValue, String next) {
        return new StringBuilder(first).append(firstValue).append(second).append(secondValue).append(next);
    }
}
