package app.parcel3;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services parcelable under a name no jar has (not served, not rebuilt): the values the merged app.parcel3.ParcelCreator kind 1 reads. */
public final class AdUnit extends parcel.ParcelableBase {
    public static final Parcelable.Creator<AdUnit> CREATOR = new ParcelCreator(1);
    public final boolean enabled;
    public final boolean active;
    public final int code;
    public final int count;
    public final int mode;

    public AdUnit(boolean enabled, boolean active, int code, int count, int mode) {
        this.enabled = enabled;
        this.active = active;
        this.code = code;
        this.count = count;
        this.mode = mode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 2, this.enabled);
        SafeParcelWriter.writeBoolean(parcel, 3, this.active);
        SafeParcelWriter.writeInt(parcel, 1, this.code);
        SafeParcelWriter.writeInt(parcel, 4, this.count);
        SafeParcelWriter.writeInt(parcel, 5, this.mode);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
