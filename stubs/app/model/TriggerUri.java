package app.model;

/** Stand-in (the measurement library's trigger URI under the name the tree uses): the URI, its source id and time. */
public class TriggerUri {
    public final String uri;
    public final int sourceId;
    public final long timestamp;

    public TriggerUri(String uri, int sourceId, long timestamp) {
        this.uri = uri;
        this.sourceId = sourceId;
        this.timestamp = timestamp;
    }
}
