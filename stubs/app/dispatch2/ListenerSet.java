package app.dispatch2;

import android.util.SparseArray;

/** Stand-in for the media player's listener set (not in the tree): the last event sent under each id. */
public final class ListenerSet {
    public final SparseArray<Object> sent = new SparseArray<>();

    public void sendEvent(int eventId, Object event) {
        sent.put(eventId, event);
    }
}
