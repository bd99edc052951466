package playback;

/** Stand-in for the media player's player message (not in the tree): its target, type and payload, and whether it was processed. */
public final class QueuedMessage {
    public final MessageTarget target;
    public final int type;
    public final Object payload;
    public boolean processed;

    public QueuedMessage(MessageTarget target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markProcessed(boolean processed) {
        this.processed = processed;
        notifyAll();
    }
}
