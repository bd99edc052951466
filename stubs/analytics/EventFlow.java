package analytics;

/** Stand-in for the measurement library's scheduler owner (not in the tree). */
public class EventFlow {
    public final EventDispatcher dispatcher = new EventDispatcher();
    public boolean initialized = true;

    public void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public EventDispatcher getDispatcher() {
        return dispatcher;
    }
}
