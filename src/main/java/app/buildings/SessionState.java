/*
 * Mutable record of one entry's request metadata, retry count, timestamp and pending flag, with no
 * behaviour of its own.
 */
package app.buildings;

public final class SessionState {
    public PreviewMetadata request;
    public int retryCount;
    public long timestamp;
    public boolean pending;

}
