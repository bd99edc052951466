package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 27 reads. */
public final class StartupFlowList extends parcel.ParcelableBase {
    public static final Parcelable.Creator<StartupFlowList> CREATOR = new app.parcel.TypedParcelCreator(27);
    public final java.util.ArrayList flows;

    public StartupFlowList(java.util.ArrayList flows) {
        this.flows = flows;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.flows, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
