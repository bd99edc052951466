package app.parcel2;

import android.os.Parcelable;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the nested value read as field 4 of ExtensionOutputs. No file reads or writes its fields, so it keeps none. */
public final class OutputDetails extends EmptySafeParcelable {
    public static final Parcelable.Creator<OutputDetails> CREATOR = EmptySafeParcelable.creator(OutputDetails::new, OutputDetails[]::new);
}
