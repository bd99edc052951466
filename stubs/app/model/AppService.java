package app.model;

/** Stand-in for the measurement library's collection settings (not in the tree): whether collection is on, and the event interceptor. */
public final class AppService {
    public Boolean enabled;
    public go.Result interceptor;

    public void setEnabled(Boolean enabled, boolean persist) {
        this.enabled = enabled;
    }

    public void beginCheck() {
    }

    public void endCheck() {
    }
}
