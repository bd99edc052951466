package mediasource;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): what is known of one load. */
public final class LoadEventInfo {
    public final long loadTaskId;

    public LoadEventInfo(long loadTaskId) {
        this.loadTaskId = loadTaskId;
    }
}
