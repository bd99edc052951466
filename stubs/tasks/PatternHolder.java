package tasks;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a task that runs the runnable it wraps (kind 2: handed to an executor). */
public final class PatternHolder implements Runnable {
    public final int kind;
    public final Runnable task;

    public PatternHolder(int kind, Runnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
