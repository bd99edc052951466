package app.model;

/** Stand-in for the measurement library's conditional user property (not in the tree): its name and the flag it follows. */
public final class ConditionalEvent {
    public final String eventName;
    public final ConfigSource configSource;

    public ConditionalEvent(String eventName, ConfigSource configSource) {
        this.eventName = eventName;
        this.configSource = configSource;
    }
}
