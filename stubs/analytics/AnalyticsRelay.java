package analytics;

import player.EventInvoker;
import source.MediaId;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the media player's analytics collector under a renamed name (not in the tree): events with their time
 * and period, kept in order. */
public final class AnalyticsRelay {
    public final PeriodQueue periodQueue = new PeriodQueue();
    public final List<Object[]> events = new ArrayList<>();

    public static final class PeriodQueue {
        public Object currentId;
    }

    /** The event time of a period: now (ms since boot) and the period. */
    public Object[] eventTime(MediaId periodId) {
        return new Object[] {android.os.SystemClock.elapsedRealtime(), periodId};
    }

    public synchronized void sendEvent(Object eventTime, int eventId, EventInvoker invoker) {
        events.add(new Object[] {eventTime, eventId, invoker.kind});
    }
}
