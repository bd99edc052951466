package app.tasks;

import android.net.Uri;

/** Stand-in for the media player's playlist variant under a renamed name (not in the tree): its URI. */
public final class MediaItem {
    public final Uri uri;

    public MediaItem(Uri uri) {
        this.uri = uri;
    }
}
