package app.parcel2;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel2.TypedParcelCreator kind 1 reads. */
public final class Config {
    public final boolean value;

    public Config(boolean value) {
        this.value = value;
    }
}
