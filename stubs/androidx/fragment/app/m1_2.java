package androidx.fragment.app;

import android.os.Parcel;

/**
 * Stand-in for a fragment library saved-state parcelable under a shrunk name no jar has (the served class is
 * package-private) that app.parcel2.TypedParcelCreator kind 22 builds from the parcel. Its layout is the library's
 * own and not known from the tree, so it reads none.
 */
public final class m1_2 {
    public m1_2(Parcel parcel) {
    }
}
