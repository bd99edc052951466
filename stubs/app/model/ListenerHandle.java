package app.model;

/** Stand-in for a Play services measurement parcelable under a name no jar has (the measurement service is not rebuilt): the values the merged app.parcel3.ParcelCreator kind 6 reads. */
public final class ListenerHandle {
    public final long id;
    public final int code;
    public final long timestamp;

    public ListenerHandle(long id, int code, long timestamp) {
        this.id = id;
        this.code = code;
        this.timestamp = timestamp;
    }
}
