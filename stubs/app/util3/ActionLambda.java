package app.util3;

/**
 * Stand-in for the library-internal action that RetryRunnable re-runs (not in the tree): it
 * holds the handler to call again.
 */
public class ActionLambda {
    public interface Handler {
        void handle();
    }

    public final Handler handler;

    public ActionLambda(Handler handler) {
        this.handler = handler;
    }
}
