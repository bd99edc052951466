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
        owner = handler;
        item = target;
    }

    // ads: as a future's callback (ads.task.TaskRunnable kind 0), its owner and item (the two values above) and the failure it was told
    public Object owner;
    public Object item;
    public Throwable failure;

    public void onFailure(Throwable error) {
        failure = error;
    }
}
