package app.analytics;

import android.os.SystemClock;
import android.util.SparseArray;

/** Stand-in for the media player's analytics collector (not in the tree): the last event of each id with its time. */
public final class PlaybackEventLogger {
    public final PeriodTracker periodTracker = new PeriodTracker();
    public final SparseArray<Object[]> lastEvents = new SparseArray<>();

    public EventTime eventTimeFor(Object periodKey) {
        return new EventTime(SystemClock.elapsedRealtime(), periodKey);
    }

    public void sendEvent(EventTime eventTime, int eventId, Object event) {
        lastEvents.put(eventId, new Object[]{eventTime, event});
    }
}
