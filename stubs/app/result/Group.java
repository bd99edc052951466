package app.result;

/** Stand-in for a Play services parcelable under a name no jar has (not served, not rebuilt): the values the merged app.parcel3.ParcelCreator kind 26 reads. */
public final class Group {
    public final String name;
    public final java.util.ArrayList values;

    public Group(String name, java.util.ArrayList values) {
        this.name = name;
        this.values = values;
    }
}
