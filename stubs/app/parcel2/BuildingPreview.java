package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 12 reads. */
public final class BuildingPreview extends parcel.ParcelableBase {
    public static final Parcelable.Creator<BuildingPreview> CREATOR = new app.parcel.TypedParcelCreator(12);
    public final byte[][] values;

    public BuildingPreview(byte[][] values) {
        this.values = values;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeByteArrayArray(parcel, 1, this.values, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
