package mediautil;

/** Stand-in for the media player's utilities under this name (not in the tree): the SDK level, milliseconds to microseconds, and whether frames may be dropped (not on a TV). */
public final class MediaUtil {
    public static final int SDK_LEVEL = android.os.Build.VERSION.SDK_INT;

    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000L;
    }

    public static boolean allowsFrameDrop(android.content.Context context) {
        return !context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK);
    }
}
