package app.model;

/**
 * Stand-in for the measurement library's conditional user property (not in the tree): what the merged
 * app.parcel3.ParcelCreator kind 7 reads. eventName is the app id it belongs to (ActionTask kind 10 looks the app up
 * by it) and configSource the user property it sets.
 */
public final class ConditionalEvent {
    public final String eventName;
    public final String origin;
    public final ConfigSource configSource;
    public final long creationTime;
    public final boolean active;
    public final String triggerName;
    public final Event event;
    public final long timeout;
    public final Event nextEvent;
    public final long lifetime;
    public final Event lastEvent;

    public ConditionalEvent(String packageName, String origin, EventParams eventParams, long creationTime, boolean active,
            String eventName, Event event, long timeout, Event nextEvent, long lifetime, Event lastEvent) {
        this.eventName = packageName;
        this.origin = origin;
        this.configSource = eventParams;
        this.creationTime = creationTime;
        this.active = active;
        this.triggerName = eventName;
        this.event = event;
        this.timeout = timeout;
        this.nextEvent = nextEvent;
        this.lifetime = lifetime;
        this.lastEvent = lastEvent;
    }
}
