package auth;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 3). */
public final class TimedInfoRecord {
    public final String uid;
    public final String displayName;
    public final long enrollmentTimestamp;
    public final com.google.android.gms.internal.firebase_auth_api.o1_2 info;

    public TimedInfoRecord(String uid, String displayName, long enrollmentTimestamp, com.google.android.gms.internal.firebase_auth_api.o1_2 info) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.info = info;
    }
}
