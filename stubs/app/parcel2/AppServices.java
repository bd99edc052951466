package app.parcel2;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 7 reads. */
public final class AppServices extends LayerExtensionParcelable {
    public final long value;

    public AppServices(long value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.value);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
