package app.measurement;

/** Stand-in for a measurement library internal under a name no jar has (not served, not rebuilt): a row's upload outcome, for the service. */
public final class UploadStatus {
    public final long rowId;
    public final int code;
    public final Object metadata;

    public UploadStatus(long rowId, int code, Object metadata) {
        this.rowId = rowId;
        this.code = code;
        this.metadata = metadata;
    }
}
