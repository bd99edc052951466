package app.player;

import java.util.Objects;

/** Stand-in for the media player's media period id (not in the tree): the period's uid, its sequence number and ad group. */
public final class PeriodId {
    public final Object periodUid;
    public final long sequenceNumber;
    public final int adGroupIndex;

    public PeriodId(Object periodUid, long sequenceNumber) {
        this(periodUid, sequenceNumber, -1);
    }

    public PeriodId(Object periodUid, long sequenceNumber, int adGroupIndex) {
        this.periodUid = periodUid;
        this.sequenceNumber = sequenceNumber;
        this.adGroupIndex = adGroupIndex;
    }

    public PeriodId withUid(Object uid) {
        return uid.equals(periodUid) ? this : new PeriodId(uid, sequenceNumber, adGroupIndex);
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    /**
     * Compares only these three fields, while the library's period id also compares the ad's index
     * within its group.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PeriodId && Objects.equals(periodUid, ((PeriodId) o).periodUid)
                && sequenceNumber == ((PeriodId) o).sequenceNumber && adGroupIndex == ((PeriodId) o).adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, sequenceNumber, adGroupIndex);
    }
}
