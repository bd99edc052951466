package app.futures;

/** Stand-in for the work library's future cancellation holder under this name (not in the tree): whether the run was to be interrupted. */
public final class CancellationMarker {
    public final boolean interrupt;

    public CancellationMarker(boolean interrupt) {
        this.interrupt = interrupt;
    }
}
