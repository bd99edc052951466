package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 15 reads. */
public final class JsonStrings extends parcel.ParcelableBase {
    public static final Parcelable.Creator<JsonStrings> CREATOR = new app.parcel.TypedParcelCreator(15);
    public final String name;
    public final byte[] bytes;
    public final java.util.ArrayList transports;

    public JsonStrings(String name, byte[] bytes, java.util.ArrayList transports) {
        this.name = name;
        this.bytes = bytes;
        this.transports = transports;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeByteArray(parcel, 3, this.bytes, false);
        SafeParcelWriter.writeTypedList(parcel, 4, this.transports, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
