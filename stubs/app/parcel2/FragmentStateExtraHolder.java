package app.parcel2;

import android.os.Parcelable;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the nested value read as field 4 of app.parcel2.TypedParcelCreator kind 0. No file reads or writes its fields, so it keeps none. */
public final class FragmentStateExtraHolder extends EmptySafeParcelable {
    public static final Parcelable.Creator<FragmentStateExtraHolder> CREATOR = EmptySafeParcelable.creator(FragmentStateExtraHolder::new, FragmentStateExtraHolder[]::new);
}
