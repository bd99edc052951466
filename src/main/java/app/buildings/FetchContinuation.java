package app.buildings;

import coroutines.Continuation2;
import functions.Callback2;
import suspension.ContinuationImpl;

/**
 * Holds the resumed result and saved callback for runSuspendCall across suspension.
 */
public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Callback2 callback;

    public FetchContinuation(Continuation2 continuation2) {
        super(continuation2);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before runSuspendCall is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return BuildingCatalogUtils.runSuspendCall(null, null, this);
    }
}
