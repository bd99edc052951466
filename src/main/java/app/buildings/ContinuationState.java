/*
 * Holds the suspend state for SubscriptionHelper.saveOfflineSuspend. Its fields keep values and
 * callbacks across suspension points. invokeSuspend stores the resumed value in result and calls
 * saveOfflineSuspend again with null for every argument and this object as the continuation.
 */
package app.buildings;

import java.io.Serializable;

public final class ContinuationState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean flag;
    public SaveResult authKind;
    public com.talderex.isometricviewer.engine.BuildingPayload payload;

    public Object result;
    /**
     * Records the resume point of the state machine, and invokeSuspend sets its high bit before
     * re-entry.
     */
    public int label;

    public Serializable session;

    public kotlin.jvm.functions.Function2 block;

    public kotlin.jvm.functions.Function1 onSuccess;

    public kotlin.jvm.functions.Function1 onFailure;

    public kotlin.jvm.functions.Function0 onError;

    public final SubscriptionHelper owner;

    public ContinuationState(SubscriptionHelper beginEditSession2, kotlin.coroutines.jvm.internal.ContinuationImpl nowMs2) {
        super(nowMs2);
        owner = beginEditSession2;
    }

    @Override
    public Object invokeSuspend(Object p0) {
        this.result = p0;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // The owner is the SubscriptionHelper given at construction, so re-entry always targets
        // that same instance.
        return owner.saveOfflineSuspend(null, null, null, null, null, this);
    }
}
