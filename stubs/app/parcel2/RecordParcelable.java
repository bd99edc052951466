package app.parcel2;

import android.os.Parcelable;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the nested value read as field 12 of app.parcel2.TypedParcelCreator kind 0. No file reads or writes its fields, so it keeps none. */
public final class RecordParcelable extends EmptySafeParcelable {
    public static final Parcelable.Creator<RecordParcelable> CREATOR = EmptySafeParcelable.creator(RecordParcelable::new, RecordParcelable[]::new);
}
