/*
 * Task failure listener that wraps the exception in a kotlin.Result.Failure and passes it,
 * together with the stored Function1, to HashUtil.deliver.
 */
package app.buildings;

import com.google.android.gms.tasks.OnFailureListener;

import hg.HashUtil;

/**
 * Every kind behaves the same: the exception is wrapped in kotlin.Result.Failure and delivered to the callback.
 * Kind 0 falls through to the code after the switch.
 */
public final class FailureCallbackAdapter implements OnFailureListener {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public FailureCallbackAdapter(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exc) {
        kotlin.Result.Failure failure;
        int n = this.kind;
        kotlin.jvm.functions.Function1 listener = this.callback;
        // Case 5 shares the default branch, so 5, any larger kind and negative kinds all take that
        // path.
        switch (n) {
            case 5:
            default: {
                // getClass() throws NullPointerException for a null exception before anything is
                // delivered.
                exc.getClass();
                failure = new kotlin.Result.Failure(exc);
                HashUtil.deliver(failure, listener);
                return;
            }
            case 4: {
                exc.getClass();
                failure = new kotlin.Result.Failure(exc);
                HashUtil.deliver(failure, listener);
                return;
            }
            case 3: {
                exc.getClass();
                failure = new kotlin.Result.Failure(exc);
                HashUtil.deliver(failure, listener);
                return;
            }
            case 2: {
                exc.getClass();
                failure = new kotlin.Result.Failure(exc);
                HashUtil.deliver(failure, listener);
                return;
            }
            case 1: {
                exc.getClass();
                failure = new kotlin.Result.Failure(exc);
                HashUtil.deliver(failure, listener);
                return;
            }
            case 0:

        }
        exc.getClass();
        failure = new kotlin.Result.Failure(exc);
        HashUtil.deliver(failure, listener);
    }
}
