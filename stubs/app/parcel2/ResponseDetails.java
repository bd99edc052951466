package app.parcel2;

import android.os.Parcelable;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the response read as field 5 by app.parcel.TypedParcelCreator kind 14; app.parcel2.TypedParcelCreator kind 4 builds it as ServiceRequest. */
public abstract class ResponseDetails extends parcel.ParcelableBase {
    public static final Parcelable.Creator<ResponseDetails> CREATOR = new TypedParcelCreator(4);
}
