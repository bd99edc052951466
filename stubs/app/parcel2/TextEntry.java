package app.parcel2;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel.TypedParcelCreator kind 21 reads. */
public final class TextEntry {
    public final String value;

    public TextEntry(String value) {
        this.value = value;
    }
}
