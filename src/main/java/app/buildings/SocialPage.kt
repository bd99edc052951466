package app.buildings

/**
 * One page of items (buildings, followed authors) plus the cursor for the next request. The cursor may be null.
 */
data class SocialPage<T>(val items: List<T>, val nextCursor: String?)
