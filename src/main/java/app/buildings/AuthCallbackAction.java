/*
 * Finishes a pending social request, identified by a LikeCacheKey and its start time, once the
 * social state result arrives. It first asks AccountManager whether that request's generation is
 * still current. If it is not, it ends the operation, marks the building stale and fails next with
 * social_auth_changed. Otherwise it looks up the building's LikeState in the result and applies it
 * only when its liked flag equals requireMatch; any other outcome ends the operation, marks it
 * stale and delivers the stored error.
 */
package app.buildings;

import com.talderex.buildingsformcpe.BuildingOnline;


public final class AuthCallbackAction implements kotlin.jvm.functions.Function1 {
    public final LikeCacheKey request;
    public final long startedAt;
    public final kotlin.jvm.functions.Function1 next;
    public final BuildingOnline building;
    /**
     * This is the liked value the fetched state must have for the snapshot to be applied.
     */
    public final boolean requireMatch;
    public final String socialProvider;
    /**
     * This is what next receives when the fetched state is missing, has no entry for the building
     * or disagrees with requireMatch.
     */
    public final Throwable error;

    public AuthCallbackAction(LikeCacheKey key,
                       long startedAt,
                       kotlin.jvm.functions.Function1 next,
                       boolean requireMatch,
                       BuildingOnline buildingOnline,
                       String socialProvider,
                       Exception error) {
        this.request = key;
        this.startedAt = startedAt;
        this.next = next;
        this.requireMatch = requireMatch;
        this.building = buildingOnline;
        this.socialProvider = socialProvider;
        this.error = error;
    }

    @Override
    public Object invoke(Object p0) {
        LikeCacheKey request3 = this.request;
        String buildingKey = request3.getBuildingKey();
        SocialRepository repo = SocialRepository.instance;
        long startedAt = this.startedAt;
        SocialState state = null;
        boolean current = AccountManager.isCurrentGeneration(request3, startedAt);
        kotlin.jvm.functions.Function1 next = this.next;
        if (!current) {
            // This makes the same two calls, in the same order, as the mismatch branch below.
            AccountManager.finishOperation(request3, startedAt);
            AccountManager.markStale(buildingKey);
            Throwable result2 = new IllegalStateException("social_auth_changed");
            repo.deliverFailure(next, result2);
        } else {
            // On a failed result state stays null, which leads to the error branch.
            if (ResultBox.failureOf(p0) == null) state = (SocialState) ResultBox.valueOf(p0);
            LikeState liked = state != null ? (LikeState) state.getBuildingLikeStates().get(buildingKey) : null;
            // Example: with requireMatch true, a LikeState whose liked is false, or no entry for
            // buildingKey, goes to the failure branch.
            if (liked != null && liked.liked == requireMatch) {
                // next is handed to applyLikeSnapshot here, so this method itself only delivers
                // failures.
                AccountManager.applyLikeSnapshot(building, request3, startedAt, socialProvider, liked, next);
            } else {
                AccountManager.finishOperation(request3, startedAt);
                AccountManager.markStale(buildingKey);
                repo.deliverFailure(next, error);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
