package app.analytics;

/** Stand-in for the media player's analytics event time (not in the tree): when an event happened, for which period. */
public final class EventTime {
    public final long realtimeMs;
    public final Object periodKey;

    public EventTime(long realtimeMs, Object periodKey) {
        this.realtimeMs = realtimeMs;
        this.periodKey = periodKey;
    }
}
