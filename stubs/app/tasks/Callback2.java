package app.tasks;

import android.net.Uri;

/** Stand-in for the media player's playlist rendition under a renamed name (not in the tree): its URI. */
public final class Callback2 {
    public final Uri uri;

    public Callback2(Uri uri) {
        this.uri = uri;
    }
}
