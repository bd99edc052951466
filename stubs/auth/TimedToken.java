package auth;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 1). */
public final class TimedToken {
    public final long enrollmentTimestamp;
    public final String uid;
    public final String displayName;
    public final String phoneNumber;

    public TimedToken(long enrollmentTimestamp, String uid, String displayName, String phoneNumber) {
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.uid = uid;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
    }
}
