package app.parcel3;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services parcelable under a name no jar has (not served, not rebuilt): the values the merged app.parcel3.ParcelCreator kind 0 reads. */
public final class ChunkData extends parcel.ParcelableBase {
    public static final Parcelable.Creator<ChunkData> CREATOR = new ParcelCreator(0);
    public final int code;
    public final android.os.IBinder binder;
    public final app.action.PendingActionInfo result;
    public final boolean enabled;
    public final boolean active;

    public ChunkData(int code, android.os.IBinder binder, app.action.PendingActionInfo result, boolean enabled, boolean active) {
        this.code = code;
        this.binder = binder;
        this.result = result;
        this.enabled = enabled;
        this.active = active;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.code);
        SafeParcelWriter.writeIBinder(parcel, 2, this.binder, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.result, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.enabled);
        SafeParcelWriter.writeBoolean(parcel, 5, this.active);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
