package app.tasks;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services' task implementation (not in the tree): completes once, with an error, and runs its listeners. */
public final class SimpleTask {
    public final Object lock = new Object();
    public final List<Runnable> listeners = new ArrayList<>();
    public boolean complete;
    public Exception error;

    public void notifyListeners() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
