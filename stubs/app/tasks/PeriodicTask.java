package app.tasks;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a task its owner schedules again and again; it counts its runs. */
public final class PeriodicTask implements Runnable {
    public final Object owner;
    public final int kind;
    public volatile int runs;

    public PeriodicTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        runs++;
    }
}
