package app.parcel;

import android.os.Parcel;

/**
 * Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one)
 * that app.parcel.TypedParcelCreator builds from the parcel. Its layout is not known from the tree, so it reads none.
 */
public final class ActionLambda {
    public ActionLambda(Parcel parcel) {
    }
}
