package app.parcel2;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel2.TypedParcelCreator kind 5 reads. */
public final class ActionLambda extends ResponseRecord {
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;
    public final String[] names;

    public ActionLambda(byte[] first, byte[] second, byte[] third, String[] names) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.names = names;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeByteArray(parcel, 2, this.first, false);
        SafeParcelWriter.writeByteArray(parcel, 3, this.second, false);
        SafeParcelWriter.writeByteArray(parcel, 4, this.third, false);
        SafeParcelWriter.writeStringArray(parcel, 5, this.names, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
