package loader;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a library's start-up manager under a name no jar has (not served under this name): its state (1 when ready) and the listeners told when it gets there. */
public final class TaskManager {
    private static final TaskManager instance = new TaskManager();
    private int state;
    private final List<Runnable> listeners = new ArrayList<>();

    public static TaskManager getInstance() {
        return instance;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void register(Runnable listener) {
        if (state == 1) listener.run();
        else listeners.add(listener);
    }

    public void setState(int state) {
        List<Runnable> ready;
        synchronized (this) {
            this.state = state;
            if (state != 1) return;
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : ready) listener.run();
    }
}
