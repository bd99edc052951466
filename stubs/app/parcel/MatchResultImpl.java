package app.parcel;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served): the two longs app.parcel.TypedParcelCreator kind 4 reads. */
public final class MatchResultImpl {
    public final long first;
    public final long second;

    public MatchResultImpl(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
