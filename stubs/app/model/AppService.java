package app.model;

/** Stand-in for the measurement library's collection settings (not in the tree): whether collection is on, and the event interceptor. */
public final class AppService extends core.HeaderTarget {
    public Boolean enabled;
    public go.Result interceptor;
    /** internals: the measurement app it belongs to (a Logger2), whose scheduler runs its work. */
    public Object parent;

    public void setEnabled(Boolean enabled, boolean persist) {
        this.enabled = enabled;
    }

    /** pager.MultiTypeHolder: the user properties set and the events logged, in order. */
    public final java.util.List<Object[]> properties = new java.util.ArrayList<>();
    public final java.util.List<Object[]> events = new java.util.ArrayList<>();

    public void setProperty(long time, Object value, String origin, String name) {
        properties.add(new Object[]{time, value, origin, name});
    }

    public void logEvent(long time, long elapsed, android.os.Bundle params, String origin, String name) {
        if (Boolean.FALSE.equals(enabled)) return;
        events.add(new Object[]{time, elapsed, params, origin, name});
    }

    public void beginCheck() {
    }

    public void endCheck() {
    }
}
