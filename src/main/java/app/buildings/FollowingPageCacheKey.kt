/*
 * Equality over uid, nullable cursor and limit identifies one cached following page.
 */
package app.buildings

internal data class FollowingPageCacheKey(
    val uid: String,
    val cursor: String?,
    val limit: Int
)
