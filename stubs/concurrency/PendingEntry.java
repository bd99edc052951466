package concurrency;

/**
 * Stand-in for a shrunk class of a library under a renamed package that no jar has (not served): one pending
 * entry with the callback that waits for it and its result, both cleared once it is released (ReleaseAction).
 */
public class PendingEntry {
    public Object callback;
    public Object result;
}
