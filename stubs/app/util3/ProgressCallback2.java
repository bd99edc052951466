package app.util3;

/** Stand-in for Play services' progress reporter (not in the tree): the connection it reports through. */
public final class ProgressCallback2 {
    public final ConnectionHolder holder;

    public ProgressCallback2(ConnectionHolder holder) {
        this.holder = holder;
    }
}
