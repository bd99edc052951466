/*
 * Immutable snapshot of a user's social data: profile, follow and like lists, per-key state maps
 * and truncation flags.
 */
package app.buildings

data class SocialState(
    val profile: SocialProfile?,
    val following: List<*>,
    val likedBuildings: List<*>,
    val notificationAuthorUids: Set<String>,
    val likeStates: Map<String, *>,
    val buildingLikeStates: Map<String, *>,
    val followStates: Map<String, *>,
    val likesTruncated: Boolean,
    val followingTruncated: Boolean,
) {
    /**
     * Labels the output "MySocialState" instead of the class name and lists every property in
     * declaration order.
     */
    override fun toString(): String =
        "MySocialState(profile=$profile, following=$following, likedBuildings=$likedBuildings" +
            ", notificationAuthorUids=$notificationAuthorUids, likeStates=$likeStates" +
            ", buildingLikeStates=$buildingLikeStates, followStates=$followStates" +
            ", likesTruncated=$likesTruncated, followingTruncated=$followingTruncated)"
}
