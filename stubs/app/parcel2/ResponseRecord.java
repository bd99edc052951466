package app.parcel2;

import android.os.Parcelable;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the response read as field 4 by app.parcel.TypedParcelCreator kind 14; app.parcel2.TypedParcelCreator kind 5 builds it as ActionLambda. */
public abstract class ResponseRecord extends parcel.ParcelableBase {
    public static final Parcelable.Creator<ResponseRecord> CREATOR = new TypedParcelCreator(5);
}
