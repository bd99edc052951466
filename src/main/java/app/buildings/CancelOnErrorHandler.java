/*
 * Error callback whose action depends on kind, and which always returns Unit. Kind 0 cancels the
 * OkHttp call held in an AtomicReference owner. Any other kind invokes the host lambda of a
 * WorldExportCallback owner.
 */
package app.buildings;

import java.util.concurrent.atomic.AtomicReference;
import okhttp3.Call;

public final class CancelOnErrorHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    /**
     * The owner must match kind: an AtomicReference holding a Call for 0, a WorldExportCallback
     * otherwise. Otherwise the cast in invoke throws ClassCastException.
     */
    public final Object owner;

    public CancelOnErrorHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable error = (Throwable) obj;
                Call call = (Call) ((AtomicReference) this.owner).get();
                // An empty reference is skipped, leaving nothing to cancel.
                if (call != null) {
                    call.cancel();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Throwable error2 = (Throwable) obj;
                ((DispatchingLambda) ((WorldExportCallback) this.owner).host).invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
