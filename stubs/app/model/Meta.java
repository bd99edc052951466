package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services measurement parcelable under a name no jar has (the measurement service is not rebuilt): the values the merged app.parcel3.ParcelCreator kind 9 reads. */
public final class Meta extends parcel.ParcelableBase {
    public static final Parcelable.Creator<Meta> CREATOR = new app.parcel3.ParcelCreator(9);
    public final android.os.Bundle bundle;

    public Meta(android.os.Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, this.bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
