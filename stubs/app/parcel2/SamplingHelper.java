package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 19 reads. */
public final class SamplingHelper extends parcel.ParcelableBase {
    public static final Parcelable.Creator<SamplingHelper> CREATOR = new app.parcel.TypedParcelCreator(19);
    public final byte[] bytes;
    public final String first;
    public final String second;
    public final String third;

    public SamplingHelper(byte[] bytes, String first, String second, String third) {
        this.bytes = bytes;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeByteArray(parcel, 2, this.bytes, false);
        SafeParcelWriter.writeString(parcel, 3, this.first, false);
        SafeParcelWriter.writeString(parcel, 4, this.second, false);
        SafeParcelWriter.writeString(parcel, 5, this.third, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
