package app.parcel;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served): app.parcel.TypedParcelCreator kind 2 reads nothing for it. */
public final class CompactHashMap {
}
