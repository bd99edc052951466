package android.support.v4.media;

/** Stand-in for the support media library's rating (androidx.media is not in the build, and there this constructor is package-private): the style and value app.parcel2.TypedParcelCreator kind 17 reads. */
public final class RatingCompat {
    public final int style;
    public final float value;

    public RatingCompat(int style, float value) {
        this.style = style;
        this.value = value;
    }
}
