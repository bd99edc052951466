// Stand-in for the shrinker's outlined hash-combining helper (a data class's hashCode steps) under the short
// name its callers use: only the members called.
package hashing;

public final class HashUtil {
    private HashUtil() {
    }

    /** An outlined float step: (a - b) * factor + c, e.g. easing c towards a. */
    public static float blend(float a, float b, float factor, float c) {
        return (a - b) * factor + c;
    }

    /** One step of a field-by-field hash: (hash + value) * multiplier. */
    public static int hashWithInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int combine(int value, int hash, int multiplier) {
        return hashWithInt(value, hash, multiplier);
    }

    /** (hash + the field's hash code) * multiplier. */
    public static int combine(int hash, int multiplier, Object field) {
        return (hash + field.hashCode()) * multiplier;
    }

    public static int combineInt(int value, int hash, int multiplier) {
        return hashWithInt(value, hash, multiplier);
    }

    /** (hash + the field's hash code) * multiplier, under the name ShareLink uses. */
    public static int hashWith(int hash, int multiplier, Object field) {
        return combine(hash, multiplier, field);
    }

    /** A data class's toString up to its last field: the parts joined. */
    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** The end of a data class's toString: the last boolean and the tail appended. */
    public static String wrap(StringBuilder builder, boolean value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** graphics/color: (hash + the long's hash code) * multiplier. */
    public static int mix(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
