package backevent;

/**
 * Stand-in for the back-event library's handler under this name (no jar here has it): the back handler it belongs to,
 * its key, and whether it takes back events.
 */
public final class BackDispatcher {
    public final Object handler;
    public final Object info;
    private boolean enabled = true;

    public BackDispatcher(Object handler, Object info) {
        this.handler = handler;
        this.info = info;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
