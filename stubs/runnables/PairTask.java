package runnables;

/** Stand-in for a shrunk merged runnable of two values (not in the tree): it records that it ran. */
public final class PairTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public boolean ran;

    public PairTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ran = true;
    }
}
