package app.analytics;

import android.os.SystemClock;
import android.util.SparseArray;

import app.dispatch2.PlayerControl;
import app.player.PeriodId;

/** Stand-in for the media player's analytics collector (not in the tree): the last event of each id with its time, and the player it reports on. */
public final class PlaybackEventLogger {
    public final PeriodTracker periodTracker = new PeriodTracker();
    public final SparseArray<Object[]> lastEvents = new SparseArray<>();
    public PlayerControl player;

    public EventTime eventTimeFor(Object periodKey) {
        return new EventTime(SystemClock.elapsedRealtime(), periodKey);
    }

    public void sendEvent(EventTime eventTime, int eventId, Object event) {
        lastEvents.put(eventId, new Object[]{eventTime, event});
    }

    /** A media session's error in a period of a window: event 1024. */
    public void onSessionError(int windowIndex, PeriodId periodId, Exception error) {
        sendEvent(eventTimeFor(periodId), 1024, error);
    }
}
