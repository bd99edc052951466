package app.parcel3;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services parcelable under a name no jar has (not served, not rebuilt): the values the merged app.parcel3.ParcelCreator kind 3 reads. */
public final class Config extends parcel.ParcelableBase {
    public static final Parcelable.Creator<Config> CREATOR = new ParcelCreator(3);
    public final AdUnit adUnit;
    public final boolean enabled;
    public final boolean active;
    public final int[] primaryIds;
    public final int count;
    public final int[] secondaryIds;

    public Config(AdUnit adUnit, boolean enabled, boolean active, int[] primaryIds, int count, int[] secondaryIds) {
        this.adUnit = adUnit;
        this.enabled = enabled;
        this.active = active;
        this.primaryIds = primaryIds;
        this.count = count;
        this.secondaryIds = secondaryIds;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.adUnit, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 2, this.enabled);
        SafeParcelWriter.writeBoolean(parcel, 3, this.active);
        SafeParcelWriter.writeIntArray(parcel, 4, this.primaryIds, false);
        SafeParcelWriter.writeInt(parcel, 5, this.count);
        SafeParcelWriter.writeIntArray(parcel, 6, this.secondaryIds, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
