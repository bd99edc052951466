package app.dispatch;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Stand-in for a work library internal under a name no jar has (not served, not rebuilt): a serial executor that runs its tasks one at a time, in order, on another executor; a task that ends hands on to the next (scheduleNext, also called release). */
public final class ScopedTask implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;
    public final int kind;

    public ScopedTask(Executor executor, int kind) {
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(() -> {
            try {
                task.run();
            } finally {
                scheduleNext();
            }
        });
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void release() {
        scheduleNext();
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
