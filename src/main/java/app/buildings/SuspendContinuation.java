/*
 * Continuation object holding the resume state of JsonImporter.fetchTodayPool.
 */
package app.buildings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for the suspending fetch of {@link JsonImporter}.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public final JsonImporter owner;
    public Object result;
    public int label;

    public SuspendContinuation(JsonImporter BuildingRecommendations, ContinuationImpl continuation) {
        super(continuation);
        owner = BuildingRecommendations;
    }

    /**
     * Stores the resumed value in result, sets the sign bit of label, and calls fetchTodayPool
     * again with this continuation and null as its first argument.
     */
    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchTodayPool(null, this);
    }


}
