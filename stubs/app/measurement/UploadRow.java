package app.measurement;

/** Stand-in for a measurement library internal under a name no jar has (not served, not rebuilt): a stored row to upload. */
public final class UploadRow {
    public final long rowId;
    public final Object metadata;

    public UploadRow(long rowId, Object metadata) {
        this.rowId = rowId;
        this.metadata = metadata;
    }
}
