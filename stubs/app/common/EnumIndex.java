package app.common;

/** Stand-in for the shrinker's outlined enum ordinal step under a name no jar has: an enum constant's ordinal, a number as itself. */
public final class EnumIndex {
    private EnumIndex() {
    }

    public static int ordinalOf(Object value) {
        if (value instanceof Enum) {
            return ((Enum<?>) value).ordinal();
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        throw new NullPointerException("no enum constant");
    }
}
