package task;

/** Stand-in for the media player's answer to a failed load (not in the tree): retry it or not. */
public final class RetryResult {
    public final boolean retry;
    public final long retryDelayMs;

    public RetryResult(boolean retry) {
        this.retry = retry;
        this.retryDelayMs = -1;
    }

    /** A retry after [retryDelayMs] ([type] and [resetErrorCount] kept as the loader's retry kind). */
    public RetryResult(long retryDelayMs, int type, boolean resetErrorCount) {
        this.retry = true;
        this.retryDelayMs = retryDelayMs;
    }

    public boolean isRetry() {
        return retry;
    }
}
