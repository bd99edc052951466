package app.pending;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 17: its array and class loader). */
public final class PendingIntentHolder {
}
