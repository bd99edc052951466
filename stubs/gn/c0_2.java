package gn;

/** Stand-in (Realtime Database internals under a shrunk name no jar has): a runnable that raises a transaction's events at a path. */
public class c0_2 implements Runnable {
    public final j_2 repo;
    public final Object id;
    public final Object path;

    public c0_2(j_2 repo, Object id, Object path) {
        this.repo = repo;
        this.id = id;
        this.path = path;
    }

    @Override
    public void run() {
        repo.raised.add(path);
    }
}
