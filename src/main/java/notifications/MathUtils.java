package notifications;

/** Number helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    /** A remote value as a long: null or text that is no number gives 0. */
    public static long toLong(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? 0L : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
