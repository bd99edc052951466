package mediasource;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): the id of a media period. */
public final class MediaPeriodId {
    public final Object periodUid;

    public MediaPeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
