package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator reads for any kind outside 0 to 28. */
public final class ExtensionOutputs extends parcel.ParcelableBase {
    public static final Parcelable.Creator<ExtensionOutputs> CREATOR = new app.parcel.TypedParcelCreator(29);
    public final StartupFlowList flows;
    public final OutputRecord record;
    public final OutputEntry entry;
    public final OutputDetails details;
    public final String text;

    public ExtensionOutputs(StartupFlowList flows, OutputRecord record, OutputEntry entry, OutputDetails details, String text) {
        this.flows = flows;
        this.record = record;
        this.entry = entry;
        this.details = details;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.flows, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.record, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.entry, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.details, flags, false);
        SafeParcelWriter.writeString(parcel, 5, this.text, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
