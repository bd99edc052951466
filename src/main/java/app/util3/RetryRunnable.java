/*
 * Runnable that forwards to its owner's handler, so the call can be posted to any executor or
 * handler.
 */
package app.util3;

public final class RetryRunnable implements Runnable {
    public final int type;
    /**
     * Kept only for its handler, which is looked up when run is called rather than when the
     * runnable is built.
     */
    public final ActionLambda owner;

    public RetryRunnable(ActionLambda actionLambda, int i) {
        this.type = i;
        this.owner = actionLambda;
    }

    @Override
    public final void run() {
        // Both branches call the same handle method, so type does not change what runs.
        switch (this.type) {
            case 0:
                this.owner.handler.handle();
                return;
            default:
                this.owner.handler.handle();
                return;
        }
    }
}
