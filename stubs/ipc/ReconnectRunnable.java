package ipc;

/** Stand-in for Play services' messenger connection step (not in the tree): kind 1 marks the connection ready to send. */
public final class ReconnectRunnable implements Runnable {
    private final BindingState state;
    private final int kind;

    public ReconnectRunnable(BindingState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (state) {
            if (kind == 1 && state.state == 2) {
                state.failure = null;
            }
        }
    }
}
