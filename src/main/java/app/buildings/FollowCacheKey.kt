/*
 * Value-compared key that pairs a user uid with an author uid.
 */
package app.buildings

internal data class FollowCacheKey(val uid: String, val authorUid: String)
