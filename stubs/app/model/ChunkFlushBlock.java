package app.model;

/** Stand-in for the media player's event dispatcher (not in the tree): the handler events are posted on and the listener they go to. */
public final class ChunkFlushBlock {
    public Object handler;
    public Object target;

    public ChunkFlushBlock() {
    }

    public ChunkFlushBlock(Object handler, Object target) {
        this.handler = handler;
        this.target = target;
    }
}
