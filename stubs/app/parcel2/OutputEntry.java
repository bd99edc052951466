package app.parcel2;

import android.os.Parcelable;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the nested value read as field 3 of ExtensionOutputs. No file reads or writes its fields, so it keeps none. */
public final class OutputEntry extends EmptySafeParcelable {
    public static final Parcelable.Creator<OutputEntry> CREATOR = EmptySafeParcelable.creator(OutputEntry::new, OutputEntry[]::new);
}
