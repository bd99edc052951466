package app.core;

/** Stand-in for the shrinker's enum switch map under this name (no library has it): the fragment operation state, stored as ordinal + 1, back to its ordinal. */
public final class AddonStatusMapper {
    private AddonStatusMapper() {}

    /** The hash of an enum stored as its code (a data class's hashCode step, OrientationSettings). */
    public static int hashOf(int code) {
        return Integer.hashCode(code);
    }

    public static int ordinal(int state) {
        return state - 1;
    }

    /** One float step of a data class's hashCode: (hash + the value's hash) * multiplier. */
    public static int hashFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int hashStep(float value, int hash, int multiplier) {
        return hashFloat(value, hash, multiplier);
    }

    /** A data class's toString up to its last float: a + x + b + y + c. */
    public static StringBuilder builderWithFloats(String a, float x, String b, float y, String c) {
        return new StringBuilder(a).append(x).append(b).append(y).append(c);
    }

    /** The end of a data class's toString: the last float and the tail appended. */
    public static String finishWithFloat(StringBuilder builder, float value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** head + value + tail: the end of a data class's toString. */
    public static String wrap(String head, float value, String tail) {
        return head + value + tail;
    }
}
