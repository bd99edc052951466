package app.events;

/** Stand-in for the media player's analytics listener call (not in the tree): the event time, the listener and the kind. */
public final class EventDispatcher2 {
    public final Object eventTime;
    public final Object listener;
    public final int kind;

    public EventDispatcher2(Object eventTime, Object listener, int kind) {
        this.eventTime = eventTime;
        this.listener = listener;
        this.kind = kind;
    }
}
