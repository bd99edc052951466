package tasks;

/** Stand-in for the in-tree SDK's show task (its file is missing; the SDK is not rebuilt): what it was handed is recorded. */
public final class ShowTask implements Runnable {
    public final Object ad;
    public final boolean fromUser;
    public final int kind;
    public int runs;

    public ShowTask(Object ad, boolean fromUser, int kind) {
        this.ad = ad;
        this.fromUser = fromUser;
        this.kind = kind;
    }

    @Override
    public void run() {
        runs++;
    }
}
