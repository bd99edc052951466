package app.model;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for the measurement library's scheduler state that PrioritizedTask and EventDispatchThread use (its body is not in the tree): the task sequence, the registry, the thread lock and permits, and the worker and network threads; post runs a task on one worker thread of its own. */
public class TaskExecutor extends BaseComponent {
    public static final AtomicLong sequenceCounter = new AtomicLong(Long.MIN_VALUE);
    public final Object threadLock = new Object();
    public final Semaphore permits = new Semaphore(2);
    public EventDispatchThread workerThread;
    public EventDispatchThread networkThread;

    private ExecutorService poster;

    public TaskExecutor(Logger2 app) {
        super(app);
    }

    public synchronized void post(Runnable task) {
        if (poster == null) poster = Executors.newSingleThreadExecutor(r -> new Thread(r, "Measurement Worker"));
        poster.execute(task);
    }
}
