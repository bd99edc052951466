package app.ipc;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 14). */
public final class IntentHolder {
    public final android.content.Intent intent;

    public IntentHolder(android.content.Intent intent) {
        this.intent = intent;
    }
}
