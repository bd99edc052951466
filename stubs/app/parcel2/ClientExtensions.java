package app.parcel2;

import android.os.Parcelable;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the extensions that app.parcel.TypedParcelCreator kind 13 reads as field 12; app.parcel2.TypedParcelCreator kind 0 builds them as BaseLayer. */
public abstract class ClientExtensions extends parcel.ParcelableBase {
    public static final Parcelable.Creator<ClientExtensions> CREATOR = new TypedParcelCreator(0);
}
