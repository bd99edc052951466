package parcelstate;

import android.os.Parcel;

/**
 * Stand-in for a shrunk library parcelable (not served under this name) that app.parcel2.TypedParcelCreator builds
 * from the parcel for kind 27. Its layout is not known from the tree, so it reads none.
 */
public final class SavedParcelState {
    public SavedParcelState(Parcel parcel) {
    }
}
