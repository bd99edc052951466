package app.futures;

/** Stand-in for the work library's future failure holder under this name (not in the tree): the error a future failed with. */
public final class FailureResult {
    public final Throwable error;

    public FailureResult(Throwable error) {
        this.error = error;
    }
}
