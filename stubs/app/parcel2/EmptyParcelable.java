package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): app.parcel2.TypedParcelCreator kind 11 reads one flag and keeps nothing, so it writes nothing. */
public final class EmptyParcelable extends parcel.ParcelableBase {
    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new TypedParcelCreator(11);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
