package player;

/** Stand-in for the media player's analytics event call under a renamed name (not in the tree): which listener method it calls. */
public final class EventInvoker {
    public final int kind;

    public EventInvoker(int kind) {
        this.kind = kind;
    }
}
