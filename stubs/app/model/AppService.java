package app.model;

/** Stand-in for the measurement library's collection settings (not in the tree): whether collection is on, and the event interceptor. */
public final class AppService {
    public Boolean enabled;
    public go.Result interceptor;
    /** internals: the measurement app it belongs to (a Logger2), whose scheduler runs its work. */
    public Object parent;

    public void setEnabled(Boolean enabled, boolean persist) {
        this.enabled = enabled;
    }

    public void beginCheck() {
    }

    public void endCheck() {
    }
}
