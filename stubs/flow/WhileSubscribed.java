package flow;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): sharing that stops this long after the last subscriber leaves. */
public final class WhileSubscribed {
    public final long stopTimeoutMillis;

    public WhileSubscribed(long stopTimeoutMillis) {
        this.stopTimeoutMillis = stopTimeoutMillis;
    }
}
