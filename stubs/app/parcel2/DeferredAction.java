package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel2.TypedParcelCreator kind 9 reads. */
public final class DeferredAction extends parcel.ParcelableBase {
    public static final Parcelable.Creator<DeferredAction> CREATOR = new TypedParcelCreator(9);
    public final long version;
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;

    public DeferredAction(long version, byte[] first, byte[] second, byte[] third) {
        this.version = version;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.version);
        SafeParcelWriter.writeByteArray(parcel, 2, this.first, false);
        SafeParcelWriter.writeByteArray(parcel, 3, this.second, false);
        SafeParcelWriter.writeByteArray(parcel, 4, this.third, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
