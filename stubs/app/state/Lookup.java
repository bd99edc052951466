package app.state;

import android.os.Parcel;

/**
 * Stand-in for a library parcelable under a name no jar has (not served) that app.parcel3.ParcelCreator kind 18 builds
 * from the parcel, then sets checked. Its own layout is not known from the tree, so it reads none.
 */
public final class Lookup {
    public boolean checked;

    public Lookup(Parcel parcel) {
    }
}
