package app.model;

/** Stand-in for a Play services measurement parcelable under a name no jar has (the measurement service is not rebuilt): the values the merged app.parcel3.ParcelCreator kind 11 reads. */
public final class Tag {
    public final String name;
    public final long time;
    public final int count;

    public Tag(String name, long time, int count) {
        this.name = name;
        this.time = time;
        this.count = count;
    }
}
