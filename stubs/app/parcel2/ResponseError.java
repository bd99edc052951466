package app.parcel2;

import android.os.Parcelable;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the error response read as field 6 by app.parcel.TypedParcelCreator kind 14; app.parcel2.TypedParcelCreator kind 6 builds it as MatchResultImpl. */
public abstract class ResponseError extends parcel.ParcelableBase {
    public static final Parcelable.Creator<ResponseError> CREATOR = new TypedParcelCreator(6);
}
