package app.measurement;

/** Stand-in for a measurement library internal under a name no jar has (not served, not rebuilt): how an upload of a stored row ended, with its stored code. */
public enum UploadResult {
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    public final int code;

    UploadResult(int code) {
        this.code = code;
    }
}
