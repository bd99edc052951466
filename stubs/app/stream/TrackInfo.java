package app.stream;

import android.net.Uri;

/** Stand-in for the media player's streamed track description (not in the tree): its address. */
public final class TrackInfo {
    public final Uri uri;

    public TrackInfo(Uri uri) {
        this.uri = uri;
    }
}
