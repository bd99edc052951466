package app.parcel2;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 6 reads. */
public final class EnabledFlag {
    public final boolean value;

    public EnabledFlag(boolean value) {
        this.value = value;
    }
}
