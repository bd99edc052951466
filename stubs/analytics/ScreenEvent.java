package analytics;

/** Stand-in for the measurement library's screen record (not in the tree). */
public final class ScreenEvent {
    public final String screenName;
    public final String screenClass;
    public final long timestamp;

    public ScreenEvent(String screenName, String screenClass, long timestamp) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.timestamp = timestamp;
    }
}
