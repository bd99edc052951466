package app.runtime;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for a library-internal indexed value slot that app.runtime names (Priorities, NamePair,
 * PollContinuation); the library is not in the tree. poll hands back the value last offered.
 */
public final class Slot {
    public final int index;
    private Object value;

    public Slot(int index) {
        this.index = index;
    }

    public synchronized void offer(Object value) {
        this.value = value;
    }

    public synchronized Object poll(Object observable, Continuation continuation) {
        Object v = value;
        value = null;
        return v;
    }
}
