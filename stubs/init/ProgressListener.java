package init;

import observable.SettableResult;

/** Stand-in for a library's start-up listener under a name no jar has (not served under this name): sets its result to true when the manager is ready. */
public class ProgressListener implements Runnable {
    public final SettableResult result;
    public final Object owner;

    public ProgressListener(SettableResult result, Object owner) {
        this.result = result;
        this.owner = owner;
    }

    @Override
    public void run() {
        result.set(Boolean.TRUE);
    }
}
