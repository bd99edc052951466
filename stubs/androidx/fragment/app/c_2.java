package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a fragment library saved-state parcelable under a shrunk name no jar has (the served class is
 * package-private) that app.parcel2.TypedParcelCreator kind 19 builds from the parcel. Its layout is the library's
 * own and not known from the tree, so it reads none.
 */
public final class c_2 {
    public static final Parcelable.Creator<c_2> CREATOR = new app.parcel2.TypedParcelCreator(19);

    public c_2(Parcel parcel) {
    }
}
