package app.runtime;

import java.util.HashMap;
import java.util.Map;
import kotlin.coroutines.Continuation;

/**
 * Stand-in for a library-internal action that LifecycleTracker pauses and resumes and that
 * FetchContinuation re-enters; the library is not in the tree. While paused, fetch keeps no
 * new keys; values are kept by key.
 */
public class DeferredAction {
    private final Map<String, Object> values = new HashMap<>();
    private boolean paused;

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
    }

    /** Pending while paused: execute resumes it. */
    public synchronized boolean isPending() {
        return paused;
    }

    public synchronized void execute() {
        paused = false;
    }

    public synchronized void put(String key, Object value) {
        if (!paused) values.put(key, value);
    }

    public static Object fetch(DeferredAction owner, String key, FetchMode mode, Continuation continuation) {
        synchronized (owner) {
            return owner.values.get(key);
        }
    }
}
