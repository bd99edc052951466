package task;

/** Stand-in (Realtime Database internals under a shrunk name no jar has): runs a transaction's completion with its snapshot. */
public class o0_2 implements Runnable {
    public final Object transaction;
    public final Object snapshot;

    public o0_2(Object transaction, Object snapshot) {
        this.transaction = transaction;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        if (transaction instanceof Runnable) ((Runnable) transaction).run();
    }
}
