package app.dispatch6;

/** Stand-in for the shrinker's outlined throw helpers under this name (not in the tree). */
public final class DeviceUtils {
    private DeviceUtils() {}

    /** Throws any throwable unchecked, as it is. */
    public static void rethrow(Throwable t) {
        DeviceUtils.<RuntimeException>sneaky(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable t) throws T {
        throw (T) t;
    }

    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** collections: an iterator's next() past its end. */
    public static void siteId() {
        throw new java.util.NoSuchElementException();
    }

    /** A lookup failure in app.parcel.TypedParcelCreator: logged, and the caller reads null. */
    public static void handleException(Throwable t) {
        android.util.Log.w("DeviceUtils", t);
    }
}
