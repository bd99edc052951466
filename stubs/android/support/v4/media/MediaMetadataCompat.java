package android.support.v4.media;

import android.os.Parcel;

/**
 * Stand-in for the support media library's class under the name used (androidx.media is not in the build, and there
 * this constructor is package-private) that app.parcel2.TypedParcelCreator kind 16 builds from the parcel. Its layout
 * is not known from the tree, so it reads none.
 */
public final class MediaMetadataCompat {
    public MediaMetadataCompat(Parcel parcel) {
    }
}
