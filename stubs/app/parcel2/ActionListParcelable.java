package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel2.TypedParcelCreator kind 10 reads. */
public final class ActionListParcelable extends parcel.ParcelableBase {
    public static final Parcelable.Creator<ActionListParcelable> CREATOR = new TypedParcelCreator(10);
    public final java.util.ArrayList actions;

    public ActionListParcelable(java.util.ArrayList actions) {
        this.actions = actions;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.actions, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
