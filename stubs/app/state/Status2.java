package app.state;

/** Stand-in for a library parcelable under a name no jar has (not served): the one int app.parcel3.ParcelCreator kind 17 reads. */
public final class Status2 {
    public int value;
}
