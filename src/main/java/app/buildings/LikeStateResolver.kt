package app.buildings

/**
 * The like state of a building rebuilt from a membership read (SocialMergeAction), and the choice between it and a
 * like changed here that the server may not show yet (SubscriptionHelper's rule).
 */
object LikeStateResolver {
    private val rules = SubscriptionHelper()

    /**
     * The read's membership with the building's count and revision, or with the totals known here when they are newer;
     * negatives read as 0.
     */
    @JvmStatic
    fun buildRetryState(liked: Boolean, count: Int, revision: Long, knownCount: Int?, knownRevision: Long?): LikeState =
        if (knownCount != null && knownRevision != null && knownRevision > revision) {
            LikeState(knownRevision, knownCount.coerceAtLeast(0), liked)
        } else {
            LikeState(revision.coerceAtLeast(0L), count.coerceAtLeast(0), liked)
        }

    @JvmStatic
    fun pickNewerState(server: LikeState, pending: LikeOverlayRecord?, since: Long, now: Long): LikeState =
        rules.pickNewerState(server, pending, since, now)
}
