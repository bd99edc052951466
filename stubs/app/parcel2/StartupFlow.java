package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 28 reads. */
public final class StartupFlow extends parcel.ParcelableBase {
    public static final Parcelable.Creator<StartupFlow> CREATOR = new app.parcel.TypedParcelCreator(28);
    public final int value;
    public final short first;
    public final short second;

    public StartupFlow(int value, short first, short second) {
        this.value = value;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.value);
        SafeParcelWriter.writeShort(parcel, 2, this.first);
        SafeParcelWriter.writeShort(parcel, 3, this.second);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
