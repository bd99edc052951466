package app.analytics;

/** Stand-in for the media player's analytics period queue (not in the tree): the period playing now. */
public final class PeriodTracker {
    public Object currentPeriodId;
}
