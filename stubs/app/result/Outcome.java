package app.result;

/** Stand-in for a Play services parcelable under a name no jar has (not served, not rebuilt): the values the merged app.parcel3.ParcelCreator kind 27 reads. */
public final class Outcome {
    public final int code;
    public final app.action.PendingActionInfo result;
    public final app.parcel3.ChunkData response;

    public Outcome(int code, app.action.PendingActionInfo result, app.parcel3.ChunkData response) {
        this.code = code;
        this.result = result;
        this.response = response;
    }
}
