package events;

/** Stand-in for a library's event record under this name (not in the tree): an event's name and its time. */
public class EventRecord {
    public final String name;
    public final long timeMillis;

    public EventRecord(String name, long timeMillis) {
        this.name = name;
        this.timeMillis = timeMillis;
    }
}
