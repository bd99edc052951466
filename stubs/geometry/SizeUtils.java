package geometry;

/** Stand-in for the UI toolkit's size accessors under this name (no jar has them): width and height of a packed size. */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static float width(long size) {
        return Float.intBitsToFloat((int) (size >>> 32));
    }

    public static float height(long size) {
        return Float.intBitsToFloat((int) size);
    }
}
