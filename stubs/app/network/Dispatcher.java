package app.network;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (an ad SDK's message dispatcher under the name the tree uses): enqueue queues a message of a kind, flush hands the queued ones to the handler. */
public class Dispatcher {
    public final List<Object[]> queued = new ArrayList<>();
    public final List<Object[]> handled = new ArrayList<>();

    public synchronized void enqueue(int kind, Object message) { queued.add(new Object[]{kind, message}); }

    public synchronized void flush() {
        handled.addAll(queued);
        queued.clear();
    }
}
