package notifications;

/** Number helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    /** A remote config value as a long; a value that is no number gives 0. */
    public static long toLong(oo.RemoteConfig.Value value) {
        try {
            return value.asLong();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    /** A count or revision as stored: never below 0. */
    public static long normalize(long value) {
        return Math.max(0L, value);
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static long clampLong(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int atLeast(int value, int minimum) {
        return Math.max(value, minimum);
    }

    public static long nonNegative(long value) {
        return Math.max(value, 0L);
    }

    /** app.graphics.BitmapPainter: a size packed as two ints (width high) as the two floats of a packed size. */
    public static long toSize(long packed) {
        long width = Float.floatToRawIntBits((float) (int) (packed >> 32));
        long height = Float.floatToRawIntBits((float) (int) packed);
        return (width << 32) | (height & 0xffffffffL);
    }
}
