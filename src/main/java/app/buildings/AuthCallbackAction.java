package app.buildings;

import com.talderex.buildingsformcpe.BuildingOnline;

import app.util.HashUtil;

/**
 * Completes a like request once auth returns. Stale requests fail, a matching like state is
 * applied, and anything else delivers the stored error.
 */
public final class AuthCallbackAction implements st.l_2 {
    public final LikeCacheKey request;
    public final long startedAt;
    public final st.l_2 next;
    public final BuildingOnline building;
    public final boolean requireMatch;
    public final String socialProvider;
    public final Throwable error;

    public AuthCallbackAction(LikeCacheKey key,
                       long startedAt,
                       st.l_2 next,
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
        String buildingKey = request3.buildingKey;
        ct.l_2 result = (ct.l_2) p0;
        SocialRepository repo = SocialRepository.instance;
        long startedAt = this.startedAt;
        SocialState state = null;
        boolean current = repo.isCurrent(request3, startedAt);
        st.l_2 next = this.next;
        // If this request and start time are no longer current, auth changed mid-request. The
        // request is cleared, the building is marked stale, and the call fails with
        // "social_auth_changed".
        if (!current) {
            repo.clearRequest(request3, startedAt);
            repo.markStale(buildingKey);
            Throwable result2 = new IllegalStateException("social_auth_changed");
            HashUtil.deliver(new ct.k(result2), next);
        } else {
            Object value = result.c;
            // When the value is a ct.k, state stays null, which leads to the error branch.
            if (!(value instanceof ct.k)) state = (SocialState) value;
            LikeState liked = state != null ? (LikeState) state.buildingLikeStates.get(buildingKey) : null;
            // The state is applied only when an entry exists and its liked equals requireMatch. A
            // missing entry or a mismatch clears the request and marks the building stale.
            if (liked != null && liked.liked == requireMatch) {
                repo.applyLikeState(building, request3, startedAt, socialProvider, liked, next);
            } else {
                repo.clearRequest(request3, startedAt);
                repo.markStale(buildingKey);
                HashUtil.deliver(ct.a_2.b(error), next);
            }
        }
        return ct.c0_2.a;
    }
}
