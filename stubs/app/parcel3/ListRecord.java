package app.parcel3;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 26). */
public final class ListRecord {
    public final int version;
    public final java.util.List records;

    public ListRecord(int version, java.util.List records) {
        this.version = version;
        this.records = records;
    }
}
