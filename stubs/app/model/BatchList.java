package app.model;

/** Stand-in for a Play services measurement parcelable under a name no jar has (the measurement service is not rebuilt): the values the merged app.parcel3.ParcelCreator kind 14 reads. */
public final class BatchList {
    public final java.util.ArrayList samples;

    public BatchList(java.util.ArrayList samples) {
        this.samples = samples;
    }
}
