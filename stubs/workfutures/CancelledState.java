package workfutures;

/** Stand-in for the work library's "cancelled" future state under a renamed name (not in the tree). */
public final class CancelledState {
    public final boolean interrupted;

    public CancelledState(boolean interrupted) {
        this.interrupted = interrupted;
    }
}
