package events;

import android.os.SystemClock;
import android.util.SparseArray;

/** Stand-in for the media player's analytics collector under this name (not in the tree): the last event of each id and its listeners. */
public final class EventCollector {
    /** The collector's listeners. */
    public static final class Listeners {
        public boolean released;

        public void release() {
            released = true;
        }
    }

    public final Listeners listeners = new Listeners();
    public final SparseArray<Object[]> lastEvents = new SparseArray<>();

    public long currentEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public void sendEvent(long eventTime, int eventId, Object event) {
        lastEvents.put(eventId, new Object[]{eventTime, event});
    }
}
