package app.parcel2;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 25 reads. */
public final class AnalyticsBundles {
    public final boolean value;

    public AnalyticsBundles(boolean value) {
        this.value = value;
    }
}
