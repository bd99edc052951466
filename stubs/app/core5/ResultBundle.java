package app.core5;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 12). */
public final class ResultBundle {
    public final int version;
    public final int code;
    public final android.os.Bundle extras;

    public ResultBundle(int version, int code, android.os.Bundle extras) {
        this.version = version;
        this.code = code;
        this.extras = extras;
    }
}
