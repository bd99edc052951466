package app.bitmap;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 25). */
public final class BitmapKey {
    public final String key;
    public final java.util.Map extras;

    public BitmapKey(String key, java.util.Map extras) {
        this.key = key;
        this.extras = extras;
    }
}
