package app.pending;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 17). */
public final class PendingIntentRequest {
    public final android.app.PendingIntent pendingIntent;
    public final boolean flag;

    public PendingIntentRequest(android.app.PendingIntent pendingIntent, boolean flag) {
        this.pendingIntent = pendingIntent;
        this.flag = flag;
    }
}
