package android.support.v4.media;

import android.media.MediaDescription;
import android.net.Uri;

/** Stand-in for the support media library's shrunk API 23 helper (not served under this name): the platform description's media URI. */
public final class b_2 {
    private b_2() {}

    public static Uri a(MediaDescription description) {
        return description.getMediaUri();
    }
}
