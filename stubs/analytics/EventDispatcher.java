package analytics;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the measurement library's worker queue (not in the tree): the tasks handed to it, in order. */
public final class EventDispatcher {
    public final List<Runnable> queue = new ArrayList<>();

    public synchronized void enqueue(Runnable task) {
        queue.add(task);
    }

    public void beginCheck() {
    }
}
