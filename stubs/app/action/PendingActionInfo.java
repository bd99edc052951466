package app.action;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 22). */
public final class PendingActionInfo {
    public final int version;
    public final int code;
    public final android.app.PendingIntent pendingIntent;
    public final String message;
    public final Integer extra;

    public PendingActionInfo(int version, int code, android.app.PendingIntent pendingIntent, String message, Integer extra) {
        this.version = version;
        this.code = code;
        this.pendingIntent = pendingIntent;
        this.message = message;
        this.extra = extra;
    }
}
