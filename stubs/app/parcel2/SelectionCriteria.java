package app.parcel2;

import android.os.Parcelable;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the criteria read as field 8 by app.parcel.TypedParcelCreator kind 13; app.parcel2.TypedParcelCreator kind 7 builds them as MatchParcelable. */
public abstract class SelectionCriteria extends parcel.ParcelableBase {
    public static final Parcelable.Creator<SelectionCriteria> CREATOR = new TypedParcelCreator(7);
}
