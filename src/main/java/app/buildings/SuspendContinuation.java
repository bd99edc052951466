package app.buildings;

import coroutines.Continuation2;

/**
 * Continuation state for the suspending fetch of {@link BuildingRecommendations}.
 */
public final class SuspendContinuation extends Continuation2 {
    public final BuildingRecommendations owner;
    public Object result;
    public int label;

    public SuspendContinuation(BuildingRecommendations BuildingRecommendations, Continuation2 continuation) {
        super(continuation);
        owner = BuildingRecommendations;
    }

    /**
     * Stores the resumed value, then re-enters fetch with this object.
     */
    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }


}
