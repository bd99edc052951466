package tasks;

/**
 * Stand-in for the measurement service's task under this name (not in the tree): kind 7 and 8 would upload the
 * batches and triggers that the broadcast announced; the measurement service is not rebuilt, so it only records the
 * run.
 */
public final class MeasurementTask implements Runnable {
    public final Object owner;
    public final int kind;
    public volatile boolean ran;

    public MeasurementTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ran = true;
    }
}
