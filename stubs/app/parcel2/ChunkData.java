package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 16 reads. */
public final class ChunkData extends parcel.ParcelableBase {
    public static final Parcelable.Creator<ChunkData> CREATOR = new app.parcel.TypedParcelCreator(16);
    public final String name;
    public final Integer number;

    public ChunkData(String name, Integer number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeIntegerObject(parcel, 3, this.number, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
