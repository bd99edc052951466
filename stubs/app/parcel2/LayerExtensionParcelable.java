package app.parcel2;

import android.os.Parcelable;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the one-long extension read as field 6 by app.parcel2.TypedParcelCreator kind 0; app.parcel.TypedParcelCreator kind 7 builds it as AppServices. */
public abstract class LayerExtensionParcelable extends parcel.ParcelableBase {
    public static final Parcelable.Creator<LayerExtensionParcelable> CREATOR = new app.parcel.TypedParcelCreator(7);
}
