package runnables;

/** Stand-in for a shrunk merged runnable of three values (not in the tree): it records that it ran. */
public final class TripleTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public boolean ran;

    public TripleTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        ran = true;
    }
}
