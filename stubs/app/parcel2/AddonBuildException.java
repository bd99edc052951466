package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 17 reads. */
public final class AddonBuildException extends parcel.ParcelableBase {
    public static final Parcelable.Creator<AddonBuildException> CREATOR = new app.parcel.TypedParcelCreator(17);
    public final String first;
    public final String second;
    public final String third;

    public AddonBuildException(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.first, false);
        SafeParcelWriter.writeString(parcel, 3, this.second, false);
        SafeParcelWriter.writeString(parcel, 4, this.third, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
