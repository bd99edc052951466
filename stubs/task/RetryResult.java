package task;

/** Stand-in for the media player's answer to a failed load (not in the tree): retry it or not. */
public final class RetryResult {
    public final boolean retry;

    public RetryResult(boolean retry) {
        this.retry = retry;
    }
}
