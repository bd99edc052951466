package events;

/** Stand-in for the media player's analytics listener call (not in the tree): its kind. */
public final class EventAction {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }
}
