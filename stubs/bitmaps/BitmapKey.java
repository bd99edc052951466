package bitmaps;

/** Stand-in for an image library internal under a name no jar has (not served, not rebuilt): the key bitmaps are cached under. */
public final class BitmapKey {
    public final String key;

    public BitmapKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BitmapKey && ((BitmapKey) other).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
