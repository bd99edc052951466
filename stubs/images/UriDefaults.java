package images;

import android.net.Uri;

/** Stand-in for an image library internal under a name no jar has (not served, not rebuilt): the empty URI. */
public final class UriDefaults {
    public static final Uri NONE = Uri.EMPTY;

    private UriDefaults() {
    }
}
