/*
 * Holds a user's identity and counters; downloads and likes use Long, the others Int.
 */
package app.buildings

data class SocialProfile(
    val uid: String,
    val displayName: String?,
    val buildingsCount: Int,
    val downloadsCount: Long,
    val likesReceivedCount: Long,
    val followersCount: Int,
    val followingCount: Int
)
