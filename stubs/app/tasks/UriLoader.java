package app.tasks;

import android.net.Uri;

/** Stand-in for a media library's URI loader under a renamed name (not in the tree): loads a URI once it is no longer pending. */
public abstract class UriLoader {
    public boolean pending;

    public abstract void load(Uri uri);
}
